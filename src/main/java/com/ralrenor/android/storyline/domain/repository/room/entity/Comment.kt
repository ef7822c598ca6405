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
     * Equality compares only commentId, so two comments that both have a null commentId compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is Comment) {
            commentId == other.commentId
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return commentId?.hashCode() ?: 0
    }

    enum class Type{
        TEXT, IMAGE, IMAGE_2, IMAGE_3, IMAGE_4, IMAGE_5, IMAGE_6, LINK, DOCUMENT
    }

    companion object{
        /**
         * The pattern has a literal 'Z' rather than a zone field, so the GMT zone set here is what
         * makes the parsed times UTC.
         */
        private val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }

        fun valueOf(commentItem: CommentItem): Comment {
            val c = Comment()
            val userMail = ManagerStoryline.provider?.userMail
            c.postId = commentItem.articleId
            c.commentId = commentItem.id
            c.authorId = commentItem.author?.id
            c.authorAvatar = commentItem.author?.avatar
            c.authorMail = commentItem.author?.email
            c.authorName = commentItem.author?.name
            c.authorRoles = commentItem.author?.roles
            // A missing timestamp becomes 0. A present but malformed one makes
            // SimpleDateFormat.parse throw ParseException, which escapes valueOf.
            c.createdAt = commentItem.createdAt?.let { synchronized(dateFormatter) { dateFormatter.parse(it)?.time } } ?: 0L
            c.updatedAt = commentItem.updatedAt?.let { synchronized(dateFormatter) { dateFormatter.parse(it)?.time } } ?: 0L
            c.actions = commentItem.actions
            c.attachments=commentItem.attachments
            // The "[NOCONTENT]" marker becomes an empty string, while a null content stays null.
            c.text= if (commentItem.content=="[NOCONTENT]") "" else commentItem.content
            c.hashTagItems=commentItem.hashtags
            c.mentions=commentItem.mentions
            // Counters default to 0 when meta or the individual field is absent.
            c.commentsCount = commentItem.meta?.comments?:0
            c.dislikesCount = commentItem.meta?.dislikes?:0
            c.likesCount = commentItem.meta?.likes ?:0
            c.sharesCount = commentItem.meta?.repostCount?:0
            c.viewsCount = commentItem.meta?.viewsCount?:0
            c.parentId = commentItem.parentId
            c.allowLike = commentItem.permissions?.allowLike
            c.allowShare = commentItem.permissions?.allowShare
            c.canDelete = commentItem.permissions?.canDelete
            c.canEdit = commentItem.permissions?.canEdit
            c.canComment = commentItem.permissions?.canComment
            c.urlMetadata = commentItem.urlsMetadata
            // The flags start false and are set only by actions whose authorEmail equals the
            // current provider's userMail. One comment can end up with several flags set.
            c.isLiked=false
            c.isDisliked=false
            c.isViewed=false
            // mark the current user's own reactions
            c.actions?.forEach { action->
                if(action.action =="userAction.like" && action.authorEmail == userMail){
                    c.isLiked=true
                }else if(action.action =="userAction.dislike" && action.authorEmail == userMail){
                    c.isDisliked=true
                }else if(action.action =="userAction.view" && action.authorEmail == userMail){
                    c.isViewed=true
                }
            }
            // Type precedence is: any "link" attachment gives LINK, then images, then video (shown
            // as IMAGE), then "application" gives DOCUMENT. Attachments matching none of these
            // leave TEXT. urlsMetadata is consulted only when there are no attachments.
            c.type = Type.TEXT
            if(!commentItem.attachments.isNullOrEmpty()){
                // link
                if((c.attachments?.filter { it.contentType?.lowercase(Locale.getDefault()) == "link" }?.size ?: 0) > 0
                ){
                    c.type = Type.LINK
                }else if ((c.attachments?.filter { it.contentType?.lowercase(Locale.getDefault())?.contains("image") == true }?.size ?: 0) > 0) {
                    // image
                    c.type =
                        when(c.attachments?.filter { it.contentType?.lowercase(Locale.getDefault())?.contains("image") == true }?.size
                            ?: 0){
                            // The case is the count of image attachments, e.g. 3 gives IMAGE_3 and
                            // 6 or more give IMAGE_6.
                            1 -> Type.IMAGE
                            2 -> Type.IMAGE_2
                            3 -> Type.IMAGE_3
                            4 -> Type.IMAGE_4
                            5 -> Type.IMAGE_5
                            else -> Type.IMAGE_6
                        }
                }else if ((c.attachments?.filter { it.contentType?.lowercase(Locale.getDefault())?.contains("video") == true }?.size ?: 0) > 0) {
                    // video
                    c.type = Type.IMAGE
                }else if ((c.attachments?.filter { it.contentType?.lowercase(Locale.getDefault())?.contains("application") == true }?.size ?: 0) > 0) {
                    // documents
                    c.type = Type.DOCUMENT
                }
            }else if(!commentItem.urlsMetadata.isNullOrEmpty()){
                c.type = Type.LINK
            }
            // Children convert recursively. Null children stay null, and an empty list gives an
            // empty ArrayList.
            commentItem.children?.let { children ->
                val childrenArrayList : ArrayList<Comment>? = ArrayList()
                children.forEach { child ->
                    childrenArrayList?.add(valueOf(child))
                }
                c.children = childrenArrayList
            }
            return c
        }
    }
}
