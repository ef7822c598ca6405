/*
 * Converts a CommentItem into a flat, Serializable Comment, lifting author, counter and permission
 * fields into top-level properties. valueOf parses both timestamp strings through one shared,
 * locked formatter and sets the like, dislike and view flags from the current user's actions. It
 * then picks a display Type from the attachments and converts nested children by calling itself.
 * Equality and hashing depend on commentId alone.
 */
package com.ralrenor.android.storyline.domain.repository.room.entity

import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.model.Action
import com.ralrenor.android.storyline.domain.model.Attachment
import com.ralrenor.android.storyline.domain.model.CommentItem
import com.ralrenor.android.storyline.domain.model.HashTagItem
import com.ralrenor.android.storyline.domain.model.Mention
import com.ralrenor.android.storyline.domain.model.UrlMetadata
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

data class Comment(
    var id: Long = 0,
    var type: Type = Type.TEXT,
    var postId: String? = null,
    var commentId: String? = null,
    var authorId: String? = null,
    var authorAvatar: String? = null,
    var authorMail: String? = null,
    var authorName: String? = null,
    var authorRoles: List<String>? = null,
    var createdAt: Long = 0,
    var updatedAt: Long = 0,
    var actions: List<Action>? = null,
    var attachments: List<Attachment>? = null,
    var text: String? = null,
    var hashTagItems: List<HashTagItem>? = null,
    var mentions: List<Mention>? = null,
    var commentsCount: Int =0,
    var dislikesCount: Int=0,
    var likesCount: Int=0,
    var sharesCount: Int=0,
    var viewsCount: Int=0,
    var parentId: String? = null,
    var children: ArrayList<Comment>? = null,
    var allowLike: Boolean? = null,
    var allowShare: Boolean? = null,
    var canDelete: Boolean? = null,
    var canEdit: Boolean? = null,
    var canComment: Boolean? = null,
    var urlMetadata: List<UrlMetadata>? = null,
    var isLiked: Boolean = false,
    var isDisliked: Boolean = false,
    var isViewed: Boolean = false
): Serializable {

    /**
     * Only commentId is compared, overriding the data class's field-by-field equality. Two
     * comments with the same commentId but different text or counts are equal, and so are two
     * comments whose commentId is null.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is Comment) {
            commentId == other.commentId
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Matches equals: a null commentId hashes to 0, so comments that compare equal share a
        // hash.
        return commentId?.hashCode() ?: 0
    }

    enum class Type{
        TEXT, IMAGE, IMAGE_2, IMAGE_3, IMAGE_4, IMAGE_5, IMAGE_6, LINK, DOCUMENT
    }

    companion object{
        /**
         * SimpleDateFormat keeps mutable state, so every parse in valueOf locks on this one
         * instance. The trailing Z is quoted as a literal, so the zone comes from the GMT setting:
         * 10:00:00.000Z is read as 10:00 UTC.
         */
        private val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }

        fun valueOf(commentItem: CommentItem): Comment {
            val comment = Comment()
            val userMail = ManagerStoryline.provider?.userMail
            comment.postId = commentItem.articleId
            comment.commentId = commentItem.id
            comment.authorId = commentItem.author?.id
            comment.authorAvatar = commentItem.author?.avatar
            comment.authorMail = commentItem.author?.email
            comment.authorName = commentItem.author?.name
            comment.authorRoles = commentItem.author?.roles
            // A null timestamp gives 0L, but a string that does not fit the pattern makes parse
            // throw instead of falling back to 0.
            comment.createdAt = commentItem.createdAt?.let { synchronized(dateFormatter) { dateFormatter.parse(it)?.time } } ?: 0L
            comment.updatedAt = commentItem.updatedAt?.let { synchronized(dateFormatter) { dateFormatter.parse(it)?.time } } ?: 0L
            comment.actions = commentItem.actions
            comment.attachments=commentItem.attachments
            // Content equal to the "[NOCONTENT]" marker is stored as an empty string; any other
            // value, null included, is copied unchanged.
            comment.text= if (commentItem.content=="[NOCONTENT]") "" else commentItem.content
            comment.hashTagItems=commentItem.hashtags
            comment.mentions=commentItem.mentions
            // A missing meta object or counter becomes 0.
            comment.commentsCount = commentItem.meta?.comments?:0
            comment.dislikesCount = commentItem.meta?.dislikes?:0
            comment.likesCount = commentItem.meta?.likes ?:0
            comment.sharesCount = commentItem.meta?.repostCount?:0
            comment.viewsCount = commentItem.meta?.viewsCount?:0
            comment.parentId = commentItem.parentId
            comment.allowLike = commentItem.permissions?.allowLike
            comment.allowShare = commentItem.permissions?.allowShare
            comment.canDelete = commentItem.permissions?.canDelete
            comment.canEdit = commentItem.permissions?.canEdit
            comment.canComment = commentItem.permissions?.canComment
            comment.urlMetadata = commentItem.urlsMetadata
            comment.isLiked=false
            comment.isDisliked=false
            comment.isViewed=false
            // mark the current user's own reactions
            comment.actions?.forEach { action->
                if(action.action =="userAction.like" && action.authorEmail == userMail){
                    // A flag is set only when an action's authorEmail equals the provider's
                    // userMail. Each action is checked on its own, so one comment can end up
                    // liked, disliked and viewed at once.
                    comment.isLiked=true
                }else if(action.action =="userAction.dislike" && action.authorEmail == userMail){
                    comment.isDisliked=true
                }else if(action.action =="userAction.view" && action.authorEmail == userMail){
                    comment.isViewed=true
                }
            }
            comment.type = Type.TEXT
            // Categories are tried in a fixed order: a link attachment wins even if images are
            // present, then images, then video, then application types. Attachments matching none
            // of these leave the type TEXT. Matching lowercases contentType and, except for link,
            // uses contains, so "image/png" counts as an image.
            if(!commentItem.attachments.isNullOrEmpty()){
                // link
                if((comment.attachments?.filter { it.contentType?.lowercase(Locale.getDefault()) == "link" }?.size ?: 0) > 0
                ){
                    comment.type = Type.LINK
                }else if ((comment.attachments?.filter { it.contentType?.lowercase(Locale.getDefault())?.contains("image") == true }?.size ?: 0) > 0) {
                    // image
                    comment.type =
                        when(comment.attachments?.filter { it.contentType?.lowercase(Locale.getDefault())?.contains("image") == true }?.size
                            ?: 0){
                            // The image count picks the variant. For example, two "image/jpeg"
                            // attachments plus one "application/pdf" give two images and so
                            // IMAGE_2; six or more images all give IMAGE_6.
                            1 -> Type.IMAGE
                            2 -> Type.IMAGE_2
                            3 -> Type.IMAGE_3
                            4 -> Type.IMAGE_4
                            5 -> Type.IMAGE_5
                            else -> Type.IMAGE_6
                        }
                }else if ((comment.attachments?.filter { it.contentType?.lowercase(Locale.getDefault())?.contains("video") == true }?.size ?: 0) > 0) {
                    // video
                    comment.type = Type.IMAGE
                }else if ((comment.attachments?.filter { it.contentType?.lowercase(Locale.getDefault())?.contains("application") == true }?.size ?: 0) > 0) {
                    // documents
                    comment.type = Type.DOCUMENT
                }
            }else if(!commentItem.urlsMetadata.isNullOrEmpty()){
                // With no attachments, non-empty URL metadata alone marks the comment as LINK.
                comment.type = Type.LINK
            }
            // Each child goes through the same valueOf, so nesting of any depth is copied. A null
            // children list leaves children null, while an empty one yields an empty ArrayList.
            commentItem.children?.let { children ->
                val childrenArrayList : ArrayList<Comment>? = ArrayList()
                children.forEach { child ->
                    childrenArrayList?.add(valueOf(child))
                }
                comment.children = childrenArrayList
            }
            return comment
        }
    }
}
