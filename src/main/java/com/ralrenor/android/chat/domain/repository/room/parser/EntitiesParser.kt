/*
 * Converts chat server message responses into local message entities and turns entities back into
 * outgoing websocket requests. toMessageEntity fills the entity in stages: common fields, then
 * either event data or status, deletion, attachments, location, sticker, mentions, URL preview or
 * reply, link markup in the body, and shared contact. Later stages can overwrite the messageType
 * set by earlier ones. toMessageEntityList maps a list through it. The private helpers strip reply
 * quote text, pick the first non-empty candidate, and convert emoji shortnames before extracting
 * the body text.
 */
package com.ralrenor.android.chat.domain.repository.room.parser

import android.text.TextUtils
import android.util.Patterns
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.Constants
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.LocationRequest
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.MessageRequest
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.StickerRequest
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.MessageResponse
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.chat.util.StringUtils.Companion.extractRocketChatText
import com.joypixels.tools.Client as EmojiReplacer

/**
 * A null id or roomId becomes an empty string, so the entity is always built even from a partial
 * response.
 */
fun MessageResponse.toMessageEntity(): MessageEntity {
    return MessageEntity(id.orEmpty(), roomId.orEmpty()).apply {
        // A missing date is stored as the string "0", not null.
        dateTimestamp = this@toMessageEntity.dateTimestamp?.date ?: "0"
        senderId = sender?.id
        senderName = sender?.name
        senderUsername = sender?.username
        message = this@toMessageEntity.message
        // Emoji conversion and text extraction run only on a non-empty body; a null or empty body
        // is kept as it came.
        if (!message.isNullOrEmpty())
            message = doReplacesIntoBody(message!!)
        // TEXT is only the default; the branches below overwrite it with a more specific type.
        messageType = MessageEntity.TEXT

        // A non-null server messageType marks a group event, and none of the regular message
        // parsing in the else branch runs for it.
        if (this@toMessageEntity.messageType != null) {
            messageType = MessageEntity.EVENT
            role = this@toMessageEntity.role
            groupEventType = this@toMessageEntity.messageType
        } else {
            // Two flags give four statuses: edited and unread gives EDITED_SEND, edited and read
            // gives EDITED_READ, not edited and unread gives SEND, and otherwise READ.
            messageStatus = if (editedAt != null) {
                if (isUnread) MessageEntity.EDITED_SEND else MessageEntity.EDITED_READ
            } else {
                if (isUnread) MessageEntity.SEND else MessageEntity.READ
            }
            // Any non-null deletedFor returns from apply before the attachment, location and link
            // steps run. A value other than "me" or "everybody" keeps the status above and the
            // TEXT type, but still skips those steps.
            deletedFor?.let { deletions ->
                when (deletions) {
                    "me" -> {
                        messageStatus = MessageEntity.DELETED_FOR_OWN
                        messageType = MessageEntity.REMOVE_ME
                    }
                    "everybody" -> {
                        messageStatus = MessageEntity.DELETED_FOR_ALL
                        messageType = MessageEntity.REMOVE_ALL
                    }
                }
                return@apply
            }
            // Only the first attachment is read; the others are ignored.
            attachments?.apply {
                if (isNotEmpty()) {
                    var thumbUri = MessageEntity.File()
                    this@toMessageEntity.file?.apply {
                        thumbUri.fileName = name
                        // When the file has no id, or there is no file at all, the message id is
                        // used as the file id.
                        thumbUri.fileId = id ?: this@toMessageEntity.id
                    } ?: run {
                        thumbUri.fileId = this@toMessageEntity.id
                    }
                    // The file URL comes from titleLink, falling back to imageUrl. Only spaces are
                    // escaped, each to %20.
                    thumbUri.let {
                        it.type = get(0).type
                        it.imagePreview = get(0).imagePreview

                        get(0).titleLink?.let { url -> it.fileUrl = url.replace(" ", "%20") }
                                ?: run {
                            it.fileUrl = get(0).imageUrl?.replace(" ", "%20")
                        }
                    }

                    // Order matters: "image/vnd.djvu" contains "image", so it must be tested first
                    // to be stored as FILE. For example, "video/mp4" becomes VIDEO, and a null
                    // type becomes FILE.
                    messageType = when {
                        thumbUri.type?.contains("image/vnd.djvu") == true -> MessageEntity.FILE //.djvu the image is file type
                        thumbUri.type?.contains("image") == true -> MessageEntity.IMAGE
                        thumbUri.type?.contains("video") == true -> MessageEntity.VIDEO
                        thumbUri.type?.contains("audio") == true -> MessageEntity.AUDIO
                        else -> MessageEntity.FILE
                    }
                    // The entity holds a single-element list with just the first attachment.
                    attachment = mutableListOf(thumbUri)

                    // for the signed-in user's own message the attachment description holds the message id
                    if (sender?.id == ManagerChat.provider?.userId) {
                        get(0).description?.let { id = it }
                    }
                }
            }
            // A location overrides any attachment type set above. The coordinates list is read as
            // latitude at index 0 and longitude at index 1; the separate latitude and longitude
            // fields are used only when there is no list.
            this@toMessageEntity.location?.let {
                messageType = MessageEntity.LOCATION
                var locationThumb = MessageEntity.Location()
                it.coordinates?.apply {
                    locationThumb.locationLatitude = get(0)
                    locationThumb.locationLongitude = get(1)
                } ?: run {
                    locationThumb.locationLatitude = it.latitude
                    locationThumb.locationLongitude = it.longitude
                }
                location = locationThumb
            }

            this@toMessageEntity.sticker?.let { stickerResponse ->
                val category = stickerResponse.category
                val name = stickerResponse.name
                // The sticker type is set only when both category and name are non-empty;
                // otherwise the earlier type stays.
                if (category != null && name != null && category.isNotEmpty() && name.isNotEmpty()) {
                    messageType = MessageEntity.STICKER
                    var stickerHolder = MessageEntity.Sticker()
                    stickerHolder.stickerId = stickerResponse.id
                    stickerHolder.stickerName = name
                    stickerHolder.stickerCategory = category
                    sticker = stickerHolder
                }
            }

            // Mentions are copied one to one, so an empty response list gives an empty list, not
            // null.
            this@toMessageEntity.mentions?.let { mentionResponses ->
                var mentionsList: MutableList<MessageEntity.Mention> = mutableListOf()
                for (mention in mentionResponses) {
                    var mentionsHolder = MessageEntity.Mention()
                    mentionsHolder.id = mention.id
                    mentionsHolder.name = mention.name
                    mentionsHolder.username = mention.username
                    mentionsList.add(mentionsHolder)
                }
                mentions = mentionsList
            }

            // Only the first URL entry is used. When ignoreParse is null or false, a link preview
            // is built; when it is true, the message is treated as a reply quoting another
            // message.
            urls?.apply {
                if (isNotEmpty()) {
                    val urlData = get(0)
                    if (urlData.ignoreParse != true)
                        urlData.url?.let { url ->
                            val metaSchema = MessageEntity.MetaUrl()
                            metaSchema.urlPage = url
                            urlData.meta?.let { meta ->

                                val domain = with(urlData.parsedUrl) {
                                    // The domain is the protocol and host joined by "//", or empty
                                    // when parsedUrl is null.
                                    this?.let { "${it.protocol}//${it.host}" }.orEmpty()
                                }
                                metaSchema.urlDomain = domain

                                // Each preview field takes the first non-empty candidate in the
                                // listed order, trimmed, and becomes an empty string when none is
                                // non-empty.
                                metaSchema.urlTitle =
                                        listOf(meta.ogTitle, meta.pageTitle, meta.oembedTitle)
                                                .getFirstNotEmpty().orEmpty().trim()
                                metaSchema.urlDescription = listOf(meta.ogDescription, meta.description, meta.oembedAuthorName)
                                        .getFirstNotEmpty().orEmpty().trim()
                                metaSchema.urlImage = listOf(meta.ogImage, meta.msapplicationTileImage, meta.oembedThumbnailUrl)
                                        .getFirstNotEmpty().orEmpty().trim()
                                //sometimes image link relative to domain it's returned without domain
                                metaSchema.urlImage?.let { uriImage ->
                                    if (uriImage.isNotEmpty() && !uriImage.startsWith("http")) {
                                        // A relative image path is prefixed with the domain, so
                                        // "/a.png" becomes domain + "/a.png".
                                        metaSchema.urlImage = domain + metaSchema.urlImage
                                    }
                                }
                            }
                            // metaUrl is set even when meta is null, holding only the page URL.
                            metaUrl = metaSchema
                        }
                    else {
                        attachments?.apply {
                            if (isNotEmpty()) {
                                //TODO parse json context replay
                                //change messageType to reply
                                messageType = MessageEntity.REPLY
                                // Both the quoted text and the reply's own body have the leading
                                // quote link and mention removed by getReplyMessage.
                                replyDescription = getReplyMessage(this[0].text.orEmpty())
                                replyType = MessageEntity.REPLY_REGULAR
                                message = getReplyMessage(message.orEmpty())
                                // The nested attachments of the quoted message describe its media,
                                // which decides the reply subtype.
                                this[0].attachments?.apply {
                                    if (isNotEmpty()) {
                                        //type of content Keys: image - video - file
                                        var thumbUri = MessageEntity.File()

                                        // The reply subtype is checked in this order: video URL,
                                        // image preview, audio type, a description containing
                                        // "Location", and finally the title link.
                                        thumbUri.imagePreview = get(0).imagePreview

                                        //with some web site the url is a video type and no attached preview
                                        //TODO maybe find better check below
                                        replyType = when {
                                            get(0).videoUrl.orEmpty().isNotEmpty() -> {
                                                thumbUri.fileUrl =
                                                        get(0).videoUrl.orEmpty().replace(" ", "%20")
                                                MessageEntity.REPLY_VIDEO
                                            }
                                            thumbUri.imagePreview.orEmpty().isNotEmpty() -> MessageEntity.REPLY_IMAGE
                                            thumbUri.type == "audio/aac" -> MessageEntity.REPLY_AUDIO
                                            // a shared location is recognised only by its description text
                                            get(0).description?.contains("Location") == true -> MessageEntity.REPLY_LOCATION
                                            else -> {
                                                // A title link containing "/file-upload/" is treated
                                                // as an uploaded file, so its type and title are
                                                // copied; any other link is kept as a plain URL
                                                // reply.
                                                val titleLink = get(0).titleLink
                                                //this if  to check if the reply message is
                                                // a file not a url Link
                                                if (titleLink != null && titleLink.contains("/file-upload/")) {
                                                    thumbUri.type = get(0).type
                                                    thumbUri.fileName = get(0).title
                                                    if (thumbUri.type == "audio/aac") MessageEntity.REPLY_AUDIO
                                                    else MessageEntity.REPLY_FILE
                                                } else {
                                                    thumbUri.fileUrl =
                                                            get(0).titleLink?.replace(" ", "%20")
                                                    MessageEntity.REPLY_REGULAR
                                                }
                                            }
                                        }
                                        // A single-element list replaces any attachment list set
                                        // earlier.
                                        attachment = arrayListOf(thumbUri)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Only the first web URL found in the processed body is turned into a link.
            Patterns.WEB_URL.matcher(message ?: "").apply {
                if (find()) message?.apply {
                    var contextUrl = this.substring(start(), end())
                    // Only plain text is promoted to META_URL; images, replies and other types
                    // keep their type but still get the anchor.
                    if (messageType == MessageEntity.TEXT) messageType = MessageEntity.META_URL
                    // The link text is the preview's non-empty domain, or else the matched URL.
                    // When there is no preview, a metaUrl holding only the page URL is created
                    // here.
                    val linkText = metaUrl?.let {
                        it.urlDomain?.takeIf { domain -> domain.isNotEmpty() } ?: contextUrl
                    } ?: run {
                        val metaSchema = MessageEntity.MetaUrl()
                        metaSchema.urlPage = contextUrl
                        metaUrl = metaSchema
                        contextUrl
                    }

                    if (metaUrl == null) {
                        val metaSchema = MessageEntity.MetaUrl()
                        metaSchema.urlPage = contextUrl
                        metaUrl = metaSchema
                    }
                    //the link found in the text body is replaced by an html anchor
                    //TODO set style in html
                    val encodedUrl = TextUtils.htmlEncode(contextUrl)
                    val encodedLinkText = TextUtils.htmlEncode(linkText)
                    message = message?.let { TextUtils.htmlEncode(it) }
                            ?.replace(encodedUrl, "<a href='$encodedUrl'>$encodedLinkText</a>")
                }
            }

            // A shared contact overrides every earlier type and replaces the body, including any
            // link markup, with the fixed contact text.
            this@toMessageEntity.sharedContact?.let {
                messageType = MessageEntity.CONTACT
                sharedContact = it
                message = Constants.COMPLETED_CONTACT_MESSAGE
            }
        }
    }
}

/**
 * Removes the leading "[ ](http...)" quote link of a reply text (its address is the chat
 * provider's, http or https) and, when the rest starts with a mention, also the first word.
 */
private fun getReplyMessage(message: String): String {
    var newMessage = message
    if (newMessage.contains("[ ](http")) {
        // Everything up to the first ")" is dropped and the rest is trimmed, so "[ ](http…) @bob
        // hi" becomes "@bob hi", and the step below turns it into "hi".
        newMessage = newMessage.split(")", limit = 2)[1].trim()
        if (newMessage.startsWith("@")) {
            try {
                // A lone mention with no following space leaves one split part, so index 1 throws;
                // the exception is swallowed and the mention is kept.
                newMessage = newMessage.split(" ", limit = 2)[1]
            } catch (e: Exception) {
            }
        }
    }
    return newMessage
}

/**
 * Input order is kept, and an empty input gives a new empty list.
 */
fun List<MessageResponse>.toMessageEntityList(): MutableList<MessageEntity> {
    val messagesEntity = mutableListOf<MessageEntity>()
    forEach {
        messagesEntity.add(it.toMessageEntity())
    }
    return messagesEntity
}

/**
 * Only id, roomId and forwarded are always set. Entities of any type not listed below, such as
 * images or files, carry no message payload.
 */
fun MessageEntity.toMessageRequest(): MessageRequest {
    val messageRequest = MessageRequest(id, roomId)
    messageRequest.forwarded = forwarded
    when (messageType) {
        MessageEntity.TEXT, MessageEntity.REPLY -> {
            // A null body is sent as an empty string for text and reply messages.
            messageRequest.message = message ?: ""
        }
        MessageEntity.LOCATION -> {
            // A missing location or coordinate is sent as 0.0, in latitude-then-longitude order,
            // the same order used when parsing coordinates.
            val listDouble: List<Double> = listOf(location?.locationLatitude ?: 0.0, location?.locationLongitude ?: 0.0)
            messageRequest.location = LocationRequest(listDouble)
        }
        MessageEntity.CONTACT -> {
            messageRequest.sharedContact = sharedContact
            // Unlike text, the contact body is passed through as is and may be null.
            messageRequest.message = message
        }
        MessageEntity.STICKER -> {
            // Missing sticker fields are sent as empty strings, in the order category, name, id.
            messageRequest.sticker = StickerRequest(sticker?.stickerCategory ?: "", sticker?.stickerName ?: "", sticker?.stickerId ?: "")
        }
    }
    return messageRequest
}

/**
 * Returns null when the list is empty or every entry is null or empty, which callers turn into ""
 * with orEmpty.
 */
private fun List<String?>.getFirstNotEmpty() = firstOrNull { !it.isNullOrEmpty() }

private fun doReplacesIntoBody(bodyText: String): String {
    // Without a provider or emoji client the body is left unconverted, but it still goes through
    // extractRocketChatText.
    val emojiReplacer: EmojiReplacer? = ManagerChat.provider?.clientEmoji
    val replaceText = emojiReplacer?.shortnameToUnicode(bodyText) ?: bodyText
    return replaceText.extractRocketChatText()
}
