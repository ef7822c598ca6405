/*
 * Post holds a feed post that valueOf builds from a server PostItem. valueOf copies the fields,
 * parses timestamps in GMT, maps string values onto enums and picks a Type from the post's source,
 * its attachments or its URL metadata. processText must run after text, type, urlMetadata,
 * hashTagItems and mentions are set. It turns the plain text into HTML with links and parses that
 * into the transient spannableContent. Equality and hashing use only serverId, so two instances
 * with the same server id are equal whatever their other fields hold.
 */
package com.ralrenor.android.storyline.domain.repository.room.entity

import android.text.Spannable
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.URLSpan

import androidx.core.text.HtmlCompat

import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.model.ARTICLE
import com.ralrenor.android.storyline.domain.model.Attachment
import com.ralrenor.android.storyline.domain.model.COMMENT
import com.ralrenor.android.storyline.domain.model.EXTERNAL
import com.ralrenor.android.storyline.domain.model.HashTagItem
import com.ralrenor.android.storyline.domain.model.LIKE
import com.ralrenor.android.storyline.domain.model.Mention
import com.ralrenor.android.storyline.domain.model.PostItem
import com.ralrenor.android.storyline.domain.model.PrivacyType
import com.ralrenor.android.storyline.domain.model.SHARE
import com.ralrenor.android.storyline.domain.model.Suggestion
import com.ralrenor.android.storyline.domain.model.UrlMetadata
import com.ralrenor.android.storyline.domain.model.VIEW
import com.ralrenor.android.storyline.domain.repository.remote.response.SpecialtyResponse
import com.ralrenor.android.storyline.domain.repository.room.entity.Post.Type.*

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

data class Post constructor(

    var id: Long = 0,
    var userId: String? = null,
    var type: Type = Type.TEXT,
    var serverId: String? = null,
    var authorId: String? = null,
    var authorAvatar: String? = null,
    var authorMail: String? = null,
    var authorName: String? = null,
    var authorRoles: List<String>? = null,
    var authorSpecialty: SpecialtyResponse? = null,
    var createdAt: Long = 0L,
    var updatedAt: Long = 0L,
    var attachments: List<Attachment>? = null,
    var commentableByRoles: List<String>? = null,
    var text: String? = null,
    var hashTagItems: List<HashTagItem>? = null,
    var mentions: List<Mention>? = null,
    var commentsCount: Int = 0,
    var dislikesCount: Int = 0,
    var likesCount: Int = 0,
    var sharesCount: Int = 0,
    var viewsCount: Int = 0,
    var notificationsEnabled: Boolean? = null,
    var parentId: String? = null,
    var allowLike: Boolean? = null,
    var allowShare: Boolean? = null,
    var canDelete: Boolean? = null,
    var canEdit: Boolean? = null,
    var canComment: Boolean? = null,
    var pinned: Boolean? = null,
    var privacyType: PrivacyType? = null,
    var urlMetadata: List<UrlMetadata>? = null,
    var suggestion: Suggestion? = null,
    var visibleByRoles: List<String>? = null,
    var targetSpaceIds: List<String>? = null,
    var isLiked: Boolean = false,
    var isViewed: Boolean = false,
    var isShared: Boolean = false,
    var scopes: List<String>? = null,
    var isPendingValidation: Boolean = false

) : Serializable {

    // Declared in the body rather than the constructor, so the data-class copy and component
    // functions do not carry it, and the toString below leaves it out too.
    var parentPost: Post? = null

    // Java serialization skips this field, so a deserialized Post has it null until processText
    // runs again.
    @Transient
    var spannableContent: Spannable? = null

    // Only serverId decides equality, so two posts that both lack a serverId also compare equal.
    override fun equals(other: Any?): Boolean {
        return if (other is Post) {
            this.serverId == other.serverId
        } else {
            false
        }
    }

    // Matches equals by hashing serverId alone, with 0 when it is null.
    override fun hashCode(): Int {
        return serverId?.hashCode() ?: 0
    }

    // Builds spannableContent from the plain text via HTML, turning URLs, hashtags and mentions into links.
    fun processText(
        schemeHashTag: String,
        hostHashTag: String,
    ) {
        // Null text counts as empty, and empty text sets spannableContent to null without any HTML
        // parsing.
        var processedText: String = text ?: ""
        spannableContent = if (processedText.isEmpty()) {
            null
        } else {
            // Encoding escapes characters such as <, > and & in the user's text, so the only
            // markup that fromHtml sees is the anchors added below.
            processedText = TextUtils.htmlEncode(this.text ?: "")
            // For LINK posts, each URL that urlMetadata describes is deleted from the text instead
            // of being linked. It is matched in encoded form because the text is already encoded.
            if (type == Type.LINK) {
                urlMetadata?.forEach {
                    // A null urlOrigin throws a NullPointerException here.
                    val urlTexted = it.urlOrigin!!
                    processedText = processedText.replace(TextUtils.htmlEncode(urlTexted), "")
                }
            } else {
                val regexUrl = Regex("(http://|https://)")
                if (regexUrl.containsMatchIn(processedText)) {
                    processedText = processedText.replace("[^\\s]+".toRegex()) {
                        if (regexUrl.containsMatchIn(it.value)) "<a href='${it.value}'>${it.value}</a>" else it.value
                    }
                }
            }
            // Hashtags are matched per whitespace-separated token, and only tokens that begin with
            // '#' can match. This skips the "<a" and "href=..." pieces of anchors added above.
            hashTagItems?.let { hashTagItemList ->

                processedText = processedText.replace("[^\\s]+".toRegex()) { match ->
                    val word = match.value
                    // The longest matching tag wins, so a tag that is a prefix of another does not
                    // cut the link short.
                    val hashTagItem = hashTagItemList.filter {
                        // The match ignores case on the "#content" prefix. With tags "foo" and
                        // "foobar", the word "#FooBar!" matches both, and maxByOrNull picks
                        // "foobar" (length 6).
                        word.startsWith("#${it.content}", true) && word.startsWith("#")
                    }.maxByOrNull { it.content?.length ?: word.length }
                    if (hashTagItem == null) {
                        word
                    } else {
                        val regex = word.substring(0, hashTagItem.content?.length?.plus(1) ?: word.length)
                        "<a href='$schemeHashTag://$hostHashTag/${TextUtils.htmlEncode("${hashTagItem.content}")}'>" +
                                "$regex</a>${word.substring(regex.length)}"
                    }
                }
            }
            // Each mention replaces "@id" with a link that shows "@name", and null entries in the
            // list are skipped. Regex.escape makes the id match literally.
            mentions?.forEach { mention ->
                mention?.let {
                    // The (?!\w) lookahead stops "@12" from matching inside "@123".
                    processedText =
                        processedText.replace(Regex("@${Regex.escape("${it.id}")}(?!\\w)")) { _ -> "<a href='#'>@${TextUtils.htmlEncode("${it.name}")}</a>" }
                }
            }

            // HTML parsing folds newlines into spaces, so they become <br> first to keep the line
            // breaks.
            processedText = processedText.replace("\n", "<br>")

            // Whitespace at both ends is trimmed before parsing. The cast assumes the parsed
            // result is mutable, because the span swap below needs that.
            val result: Spannable =
                HtmlCompat.fromHtml(processedText.trim(), HtmlCompat.FROM_HTML_MODE_COMPACT) as Spannable
            // Every URLSpan, whether from URL anchors, hashtags or mentions, is replaced over the
            // same range.
            val urlSpans = result.getSpans(0, result.length, URLSpan::class.java)
            for (urlSpan in urlSpans) {
                val start = result.getSpanStart(urlSpan)
                val end = result.getSpanEnd(urlSpan)
                result.removeSpan(urlSpan)
                // The replacement keeps the original href, so click handling still gets the same
                // URL.
                val urlSpanNoUnderline: URLSpan = URLSpanNoUnderline(urlSpan.url)

                result.setSpan(urlSpanNoUnderline, start, end, 0)
            }
            result
        }
    }

    override fun toString(
    ): String {
        return "Post(id=$id, userId=$userId, type=$type, serverId=$serverId, authorId=$authorId, authorAvatar=$authorAvatar, authorMail=$authorMail, authorName=$authorName, authorRoles=$authorRoles, authorSpecialty=$authorSpecialty, createdAt=$createdAt, updatedAt=$updatedAt, attachments=$attachments, commentableByRoles=$commentableByRoles, text=$text, hashTagItems=$hashTagItems, mentions=$mentions, commentsCount=$commentsCount, dislikesCount=$dislikesCount, likesCount=$likesCount, sharesCount=$sharesCount, viewsCount=$viewsCount, notificationsEnabled=$notificationsEnabled, parentId=$parentId, allowLike=$allowLike, allowShare=$allowShare, canDelete=$canDelete, canEdit=$canEdit, canComment=$canComment, pinned=$pinned, privacyType=$privacyType, urlMetadata=$urlMetadata, suggestion=$suggestion, visibleByRoles=$visibleByRoles, targetSpaceIds=$targetSpaceIds, isLiked=$isLiked, isViewed=$isViewed, isShared=$isShared, scopes=$scopes, isPendingValidation=$isPendingValidation)"
    }

    // IMAGE through IMAGE_5 match one to five image attachments, and IMAGE_6 covers six or more.
    enum class Type {
        TEXT, IMAGE, IMAGE_2, IMAGE_3, IMAGE_4, IMAGE_5, IMAGE_6, LINK, RSS_EXTERNAL, DOCUMENT, VIDEO
    }

    // The superclass draws the usual link style first, and then the underline is turned off.
    private class URLSpanNoUnderline(url: String?) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    companion object {

        /**
         * SimpleDateFormat is not thread-safe, which is why valueOf locks it while parsing. The
         * 'Z' in the pattern is a literal, so the GMT zone set here decides how timestamps are
         * read.
         */
        private val dateFormatter = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.US,
        ).apply { timeZone = TimeZone.getTimeZone("GMT") }

        /**
         * Content types are checked in a fixed order: link, image, video, then document. A list
         * with one image and one video gives IMAGE, and an empty list or one with only null or
         * unknown types gives TEXT.
         */
        fun obtainTypePostFromAttachments(attachments: List<Attachment>): Type {

            var type: Type = TEXT

            // The link test matches "link" anywhere in the lowercased type, while the other tests
            // match only at the start.
            val attachmentsLink = attachments.filter {
                it.contentType?.lowercase(Locale.getDefault())
                    ?.contains("link") == true
            }
            if (attachmentsLink.size > 0) {
                return LINK
            }

            val attachmentsImages = attachments.filter {
                it.contentType?.lowercase(Locale.getDefault())
                    ?.startsWith("image") == true
            }
            if (attachmentsImages.size > 0) {
                // For example, seven image attachments give IMAGE_6.
                type = when (attachmentsImages.size) {
                    1 -> IMAGE
                    2 -> IMAGE_2
                    3 -> IMAGE_3
                    4 -> IMAGE_4
                    5 -> IMAGE_5
                    else -> IMAGE_6
                }
                return type
            }

            val attachmentsVideos = attachments.filter {
                it.contentType?.lowercase(Locale.getDefault())
                    ?.startsWith("video") == true
            }
            if (attachmentsVideos.size > 0) {
                return VIDEO
            }

            // Types starting with "application" or "text" both count as documents.
            val attachmentsApplication = attachments.filter {
                it.contentType?.lowercase(Locale.getDefault())?.startsWith("application") == true
                    || it.contentType?.lowercase(Locale.getDefault())?.startsWith("text") == true
            }
            if (attachmentsApplication.size > 0) {
                type = DOCUMENT
                return type
            }

            return type
        }

        /**
         * Maps a server item onto a new Post. The hashtag argument, when given, becomes the only
         * scope.
         */
        fun valueOf(
            serverItem: PostItem,
            hashtag: String?,
        ): Post {
            return Post().apply {
                ManagerStoryline.provider?.userMail
                this.userId = ManagerStoryline.provider?.userId
                this.serverId = serverItem.id
                this.authorId = serverItem.author?.id
                this.authorAvatar = serverItem.author?.avatar
                this.authorMail = serverItem.author?.email
                this.authorName = serverItem.author?.name
                this.authorRoles = serverItem.author?.roles
                this.authorSpecialty = serverItem.author?.specialty
                // A missing timestamp gives 0L, and an unparseable one makes parse throw a
                // ParseException. The result is in milliseconds since the epoch.
                this.createdAt =
                    serverItem.createdAt?.let { synchronized(dateFormatter) { dateFormatter.parse(it)?.time } } ?: 0L
                this.updatedAt =
                    serverItem.updatedAt?.let { synchronized(dateFormatter) { dateFormatter.parse(it)?.time } } ?: 0L
                // Attachments are stored sorted by their order field.
                this.attachments = serverItem.attachments?.sortedBy { it.order }
                this.commentableByRoles = serverItem.commentableByRoles
                // The "[NOCONTENT]" marker becomes empty text, so processText later leaves
                // spannableContent null.
                this.text = if (serverItem.content == "[NOCONTENT]") "" else serverItem.content
                this.hashTagItems = serverItem.hashtags
                this.mentions = serverItem.mentions
                this.commentsCount = serverItem.meta?.comments ?: 0
                this.dislikesCount = serverItem.meta?.dislikes ?: 0
                this.likesCount = serverItem.meta?.likes ?: 0
                this.sharesCount = serverItem.meta?.repostCount ?: 0
                this.viewsCount = serverItem.meta?.viewsCount ?: 0
                this.notificationsEnabled = serverItem.notificationsEnabled
                this.parentId = serverItem.parent?.id
                this.allowLike = serverItem.permissions?.allowLike
                this.allowShare = serverItem.permissions?.allowShare
                this.canDelete = serverItem.permissions?.canDelete
                this.canEdit = serverItem.permissions?.canEdit
                this.canComment = serverItem.permissions?.canComment
                this.pinned = serverItem.pinned
                // A null or unrecognised privacy string falls back to ALL.
                this.privacyType = when (serverItem.privacyType) {
                    PrivacyType.ALL.name -> PrivacyType.ALL
                    PrivacyType.CONTACTS.name -> PrivacyType.CONTACTS
                    PrivacyType.SPACE.name -> PrivacyType.SPACE
                    else -> PrivacyType.ALL
                }
                this.targetSpaceIds = serverItem.targetSpaceIds
                this.urlMetadata = serverItem.urlsMetadata
                this.isPendingValidation = serverItem.validation?.pending ?: false
                this.suggestion = Suggestion().apply {
                    // Any unrecognised action maps to ARTICLE, the same value as "article".
                    this.suggestionAction = when (serverItem.suggestionAction) {
                        "article" -> ARTICLE
                        "comment" -> COMMENT
                        "external" -> EXTERNAL
                        "userAction.like" -> LIKE
                        "userAction.share" -> SHARE
                        "userAction.view" -> VIEW
                        else -> ARTICLE
                    }
                    this.suggestionAuthor = serverItem.suggestionAuthor
                    this.suggestionAuthorId = serverItem.suggestionAuthorId
                }
                this.visibleByRoles = serverItem.visibleByRoles
                this.isLiked = serverItem.isLiked ?: false
                this.isViewed = serverItem.isViewed ?: false
                this.isShared = serverItem.isShared ?: false
                // The type defaults to TEXT and is then chosen in order. An external source gives
                // RSS_EXTERNAL, then attachments decide through obtainTypePostFromAttachments, and
                // finally a non-empty urlsMetadata gives LINK.
                this.type = TEXT
                if (serverItem.source == "external") {
                    this.type = RSS_EXTERNAL
                    // External posts get metadata built from the item itself. The link fills both
                    // url and urlOrigin, the content becomes the description, and the image is the
                    // first attachment's url in the server's order.
                    val urlMetadata = UrlMetadata().apply {
                        this.title = serverItem.title
                        this.description = serverItem.content
                        this.url = serverItem.link
                        this.urlOrigin = serverItem.link
                        this.authors = serverItem.authors
                        if (!serverItem.attachments.isNullOrEmpty()) {
                            this.image = serverItem.attachments?.get(0)?.url
                        }
                    }
                    // This overwrites the urlMetadata copied from the server a few lines above.
                    this.urlMetadata = listOf(urlMetadata)
                } else if (serverItem.attachments?.isNotEmpty() == true) {
                    // The non-null assertion relies on the isNotEmpty check in the condition just
                    // above.
                    this.type = obtainTypePostFromAttachments(serverItem.attachments!!)
                } else if (!serverItem.urlsMetadata.isNullOrEmpty()) {
                    this.type = LINK
                }
                // scopes stays null when no hashtag is passed.
                hashtag?.let { tag -> this.scopes = listOf("#$tag") }
            }
        }
    }
}
