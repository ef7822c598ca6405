/*
 * Binds one Comment to a comment row in a RecyclerView: its text with hashtag and mention links,
 * author avatar, name, role icon and time, a grid of up to six attached images, a link-preview
 * card, like and reply counters and a popup menu. onBindViewHolder drives every step, calling
 * processText for the text and setupAttachments and setupUrlMetadata for the two optional blocks.
 * Each block sets its container's visibility on every path, so a recycled holder keeps nothing
 * from the comment it showed before. Every click is forwarded to the listener passed in at
 * construction, and listeners are replaced on each bind so they capture the current comment.
 */
package com.ralrenor.android.storyline.modules.detail.ui.holders.comment

import android.net.Uri
import android.text.Spannable
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.peldezo.android.storyline.DrawableRes
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.MenuResources
import com.peldezo.android.storyline.StringRes
import com.peldezo.android.storyline.StyleIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.base.ui.feed.holders.TextViewHolder
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.repository.room.entity.Comment
import com.ralrenor.android.storyline.modules.detail.ui.adapter.DetailAdapter
import com.ralrenor.android.storyline.util.ImgHelper

/**
 * Views are looked up once here and reused; the adapter rebinds the same holder to other comments
 * as rows scroll, so every bind has to set each view's content and visibility again.
 */
class CommentViewHolder(
    view: View,
    val actionsHandler: DetailAdapter.OnDetailAdapterListener
) : RecyclerView.ViewHolder(view), CommentBindableViewHolder {

    /**
     * These three lookups are nullable and used only through safe calls, so a layout without the
     * margin spacer, the menu icon or the like checkbox still binds; the other views must exist in
     * the inflated layout.
     */
    val childrenMarginComment: View? = view.findViewById(ViewIds.childrenMarginComment)
    val menuItemComment: AppCompatImageView? = view.findViewById(ViewIds.menuItemComment)
    val reply: AppCompatImageView = view.findViewById(ViewIds.reply)
    val replyCount: TextView = view.findViewById<TextView>(ViewIds.replyCount)
    val radioButtonLike: AppCompatCheckBox? = view.findViewById(ViewIds.radioButtonLike)
    val userAvatar: ImageView = view.findViewById(ViewIds.userAvatar)
    val userName: TextView = view.findViewById<TextView>(ViewIds.userName)
    /**
     * Looked up under the doctor id, but it holds whichever role icon is chosen at the end of
     * onBindViewHolder.
     */
    val userRoleIcon: ImageView = view.findViewById(ViewIds.doctor)
    val time: TextView = view.findViewById<TextView>(ViewIds.time)
    val content: TextView = view.findViewById<TextView>(ViewIds.text)
    val layoutCommentImages: View = view.findViewById<View>(ViewIds.layoutCommentImages)
    /**
     * Slots for attachments in list order, except that two attachments use image and image5;
     * image6 is a TextView that is made visible only when there are six attachments and is given
     * no picture.
     */
    val image: ImageView = view.findViewById<ImageView>(ViewIds.image)
    val image2: ImageView = view.findViewById<ImageView>(ViewIds.image2)
    val image3: ImageView = view.findViewById<ImageView>(ViewIds.image3)
    val image4: ImageView = view.findViewById<ImageView>(ViewIds.image4)
    val image5: ImageView = view.findViewById<ImageView>(ViewIds.image5)
    val image6: TextView = view.findViewById<TextView>(ViewIds.image6)
    /**
     * Link-preview card, filled by setupUrlMetadata from the first metadata entry.
     */
    val layoutCommentLink: View = view.findViewById<View>(ViewIds.layoutCommentLink)
    val imageLink: ImageView = view.findViewById(ViewIds.imageLink)
    val linkTitle: TextView = view.findViewById<TextView>(ViewIds.linkTitle)
    val linkUrl: TextView = view.findViewById<TextView>(ViewIds.linkUrl)

    // Link span drawn without underline
    private class URLSpanNoUnderline(url: String) : URLSpan(url) {
        // The base class sets the link colour and underline on the paint first, and only the
        // underline flag is then cleared, so links keep their colour.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    // Drops URLs shown as link previews and turns hashtags and mentions into links
    private fun processText(item: Comment): CharSequence {
        // Null or empty text skips all processing and returns an empty string, so the TextView is
        // cleared instead of keeping a recycled comment's text.
        if (item.text?.isNotEmpty() == true) {
            var text = item.text ?: ""
            item.urlMetadata?.forEach {
                // Each preview URL is cut from the raw text before encoding, so that link is shown
                // only as the card; urlOrigin must be non-null for every entry. For 'look <url>'
                // this leaves 'look ', and the trailing space is dropped by the trim before
                // parsing.
                text = text.replace(it.urlOrigin!!, "")
            }
            // Encoding happens before any anchor tag is inserted, so markup typed in the comment
            // shows as text and only the tags added below are parsed; "a < b #tag" becomes "a &lt;
            // b #tag" first.
            text = TextUtils.htmlEncode(text)
            // Tag content is encoded the same way so it still matches the encoded text; "#tag"
            // becomes an anchor to "<hashtag_scheme>://<hashtag_host>/tag" showing "#tag".
            // Longer tags go first and a tag right after '>' (the label of an inserted anchor) is
            // skipped, so a tag that is a prefix of another does not split or nest its link.
            item.hashTagItems?.sortedByDescending { it.content?.length ?: 0 }?.forEach {
                val tagContent = TextUtils.htmlEncode("${it.content}")
                val hashtag = "#$tagContent"
                text = Regex("(?<!>)${Regex.escape(hashtag)}").replace(text) { "<a href='${itemView.resources?.getString(StringRes.hashtag_scheme)}://${itemView.resources?.getString(StringRes.hashtag_host)}/$tagContent'>#$tagContent</a>" }
            }
            // Mentions appear in the text as '@' plus the id and become links labelled with the
            // encoded name. The lookahead stops '@12' from matching inside '@123'; for id 42 and
            // name Ann, '@42 hi' becomes an anchor showing '@Ann' followed by ' hi'. Null entries
            // are skipped.
            item.mentions?.forEach {
                it?.let {
                    val mentionId = TextUtils.htmlEncode("${it.id}")
                    val mentionName = TextUtils.htmlEncode("${it.name}")
                    val mentionRegex = Regex("@${Regex.escape(mentionId)}(?!\\w)")
                    text = mentionRegex.replace(text) { "<a href='#'>@$mentionName</a>" }
                }
            }

            // The cast to Spannable is what lets the spans below be removed and replaced in place
            // on the parsed result.
            val spannable = HtmlCompat.fromHtml(
                text.trim(),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            ) as Spannable
            // Because typed markup was encoded, every URLSpan here comes from an inserted anchor;
            // each is replaced by the no-underline variant over the same start and end with the
            // same URL, so clicks still reach the same target.
            val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
            spans.forEach {
                val start = spannable.getSpanStart(it)
                val end = spannable.getSpanEnd(it)
                spannable.removeSpan(it)
                val newSpan = URLSpanNoUnderline(it.url)
                spannable.setSpan(newSpan, start, end, 0)
            }
            return spannable
        }
        return ""
    }

    /**
     * An empty or null list hides the whole grid. Otherwise all six slots are hidden first and the
     * branch for the list size turns on only the ones it fills, so a row recycled from a comment
     * with more images shows no stale pictures.
     */
    private fun setupAttachments(item: Comment) {
        val attachments = item.attachments
        if (attachments.isNullOrEmpty()) {
            layoutCommentImages.isVisible = false
        } else {
            item.attachments?.let { list ->
                layoutCommentImages.isVisible = true
                image.isVisible = false
                image2.isVisible = false
                image3.isVisible = false
                image4.isVisible = false
                image5.isVisible = false
                image6.isVisible = false
                // Layout by count: 1 uses image, 2 uses image and image5, 3 uses image to image3,
                // 4 adds image4, and 5 or 6 fill image to image5. Each picture slot reports the
                // post id, comment id and that attachment's id when clicked; postId and each used
                // id and url must be non-null.
                when (list.size) {
                    1 -> {
                        image.isVisible = true
                        image.setOnClickListener {
                            actionsHandler.onCommentImageClicked(
                                item.postId!!,
                                item.commentId,
                                list[0].id!!
                            )
                        }
                        ImgHelper.showImage(image, list[0].url!!)
                    }
                    2 -> {
                        image.isVisible = true
                        image5.isVisible = true
                        image.setOnClickListener {
                            actionsHandler.onCommentImageClicked(
                                item.postId!!,
                                item.commentId,
                                list[0].id!!
                            )
                        }
                        ImgHelper.showImage(image, list[0].url!!)
                        image5.setOnClickListener {
                            actionsHandler.onCommentImageClicked(
                                item.postId!!,
                                item.commentId,
                                list[1].id!!
                            )
                        }
                        ImgHelper.showImage(image5, list[1].url!!)
                    }
                    3 -> {
                        image.isVisible = true
                        image2.isVisible = true
                        image3.isVisible = true
                        image.setOnClickListener {
                            actionsHandler.onCommentImageClicked(
                                item.postId!!,
                                item.commentId,
                                list[0].id!!
                            )
                        }
                        ImgHelper.showImage(image, list[0].url!!)
                        image2.setOnClickListener {
                            actionsHandler.onCommentImageClicked(
                                item.postId!!,
                                item.commentId,
                                list[1].id!!
                            )
                        }
                        ImgHelper.showImage(image2, list[1].url!!)
                        image3.setOnClickListener {
                            actionsHandler.onCommentImageClicked(
                                item.postId!!,
                                item.commentId,
                                list[2].id!!
                            )
                        }
                        ImgHelper.showImage(image3, list[2].url!!)
                    }
                    4 -> {
                        image.isVisible = true
                        image2.isVisible = true
                        image3.isVisible = true
                        image4.isVisible = true
                        image.setOnClickListener {
                            actionsHandler.onCommentImageClicked(
                                item.postId!!,
                                item.commentId,
                                list[0].id!!
                            )
                        }
                        ImgHelper.showImage(image, list[0].url!!)
                        image2.setOnClickListener {
                            actionsHandler.onCommentImageClicked(
                                item.postId!!,
                                item.commentId,
                                list[1].id!!
                            )
                        }
                        ImgHelper.showImage(image2, list[1].url!!)
                        image3.setOnClickListener {
                            actionsHandler.onCommentImageClicked(
                                item.postId!!,
                                item.commentId,
                                list[2].id!!
                            )
                        }
                        ImgHelper.showImage(image3, list[2].url!!)
                        image4.setOnClickListener {
                            actionsHandler.onCommentImageClicked(
                                item.postId!!,
                                item.commentId,
                                list[3].id!!
                            )
                        }
                        ImgHelper.showImage(image4, list[3].url!!)
                    }
                    5, 6 -> {
                        image.isVisible = true
                        image2.isVisible = true
                        image3.isVisible = true
                        image4.isVisible = true
                        image5.isVisible = true
                        // Within this branch only a six-item list passes, and it shows image6
                        // without a picture of its own.
                        if (list.size > 5) {
                            image6.isVisible = true
                        }
                        image.setOnClickListener {
                            actionsHandler.onCommentImageClicked(
                                item.postId!!,
                                item.commentId,
                                list[0].id!!
                            )
                        }
                        ImgHelper.showImage(image, list[0].url!!)
                        image2.setOnClickListener {
                            actionsHandler.onCommentImageClicked(
                                item.postId!!,
                                item.commentId,
                                list[1].id!!
                            )
                        }
                        ImgHelper.showImage(image2, list[1].url!!)
                        image3.setOnClickListener {
                            actionsHandler.onCommentImageClicked(
                                item.postId!!,
                                item.commentId,
                                list[2].id!!
                            )
                        }
                        ImgHelper.showImage(image3, list[2].url!!)
                        image4.setOnClickListener {
                            actionsHandler.onCommentImageClicked(
                                item.postId!!,
                                item.commentId,
                                list[3].id!!
                            )
                        }
                        ImgHelper.showImage(image4, list[3].url!!)
                        image5.setOnClickListener {
                            actionsHandler.onCommentImageClicked(
                                item.postId!!,
                                item.commentId,
                                list[4].id!!
                            )
                        }
                        ImgHelper.showImage(image5, list[4].url!!)
                    }
                }
            } ?: run {
                layoutCommentImages.isVisible = false
            }
        }
    }

    /**
     * Only the first metadata entry is shown, even when there are several, and a null first entry
     * hides the card. The preview image is hidden when its URL is null or empty. A tap on the card
     * passes the entry's url to onLinkClicked; it is read at tap time and must be non-null then.
     */
    private fun setupUrlMetadata(item: Comment) {
        if (item.urlMetadata.isNullOrEmpty()) {
            layoutCommentLink.isVisible = false
        } else {
            item.urlMetadata?.let {
                val url = it[0]
                layoutCommentLink.isVisible = true
                url?.let { urlMetadata ->
                    linkTitle.text = urlMetadata.title
                    linkUrl.text = urlMetadata.url
                    if (urlMetadata.image.isNullOrEmpty()) {
                        imageLink.isVisible = false
                    } else {
                        imageLink.isVisible = true
                        ImgHelper.showImage(imageLink, urlMetadata.image ?: "")
                    }
                    layoutCommentLink.setOnClickListener {
                        actionsHandler.onLinkClicked(urlMetadata.url!!)
                    }
                } ?: run {
                    layoutCommentLink.isVisible = false
                }
            } ?: kotlin.run {
                layoutCommentLink.isVisible = false
            }
        }
    }

    /**
     * Every view is set on each call, hidden states included, and each click listener is replaced,
     * because the holder may have shown another comment before.
     */
    override fun onBindViewHolder(comment: Comment) {
        content.text = processText(comment)
        // LinkMovementMethod makes taps on the spans built by processText reach their URLSpan
        // click handling; without it the links are drawn but do not respond.
        content.movementMethod = LinkMovementMethod.getInstance()
        content.setLinksClickable(true);

        // Uri.Builder adds format=jpeg while keeping any existing query, so 'a.png' becomes
        // 'a.png?format=jpeg' and 'a.png?s=1' becomes 'a.png?s=1&format=jpeg'. The placeholder
        // drawable is passed to the loader. With no avatar the view is made invisible rather than
        // gone, so it still takes its space in the layout.
        if (comment.authorAvatar != null) {
            userAvatar.isVisible = true
            val avatarUrl = comment.authorAvatar?.let {
                Uri.parse(it)
                    .buildUpon()
                    .appendQueryParameter("format", "jpeg")
                    .build()
                    .toString()
            } ?: ""
            ImgHelper.showCircleBitmap(userAvatar, avatarUrl, DrawableRes.avatar_placeholder)
        } else {
            userAvatar.isInvisible = true
        }
        userName.text = comment.authorName ?: ""

        val timeInText = TextViewHolder.buildTime(itemView.context, comment.createdAt)
        // Any difference between createdAt and updatedAt marks the comment as edited: the
        // formatted creation time is wrapped in the edited_time string, and the update time itself
        // is not shown.
        if (comment.createdAt != comment.updatedAt) {
            time.text = itemView.context.getString(StringRes.edited_time, timeInText)
        } else {
            time.text = timeInText
        }

        menuItemComment?.isVisible = true
        // A new PopupMenu with the popup style is built on each tap. Ownership picks the items:
        // when authorId equals the current provider's userId, only edit and delete are visible;
        // otherwise only report_abuse is. The item listener returns true, so every click counts as
        // handled.
        menuItemComment?.setOnClickListener {
            val themedContext = ContextThemeWrapper(it.context, StyleIds.PopupMenuStyle)
            val popup = PopupMenu(themedContext, it)
            popup.inflate(MenuResources.menu_comment)
            popup.setOnMenuItemClickListener { item ->
                when(item.itemId) {
                    ViewIds.edit -> {
                        actionsHandler.onCommentEdit(comment)
                    }
                    ViewIds.delete -> {
                        actionsHandler.onCommentDelete(comment)
                    }
                    ViewIds.report_abuse -> {
                        actionsHandler.onCommentReport(comment)
                    }
                }
                true
            }
            if (comment.authorId == ManagerStoryline.provider?.userId) {
                popup.menu.findItem(ViewIds.edit).isVisible = true
                popup.menu.findItem(ViewIds.delete).isVisible = true
                popup.menu.findItem(ViewIds.report_abuse).isVisible = false
            } else {
                popup.menu.findItem(ViewIds.edit).isVisible = false
                popup.menu.findItem(ViewIds.delete).isVisible = false
                popup.menu.findItem(ViewIds.report_abuse).isVisible = true
            }
            popup.show()
        }

        setupAttachments(comment)
        setupUrlMetadata(comment)

        // A non-null parentId marks a reply, which gets the margin spacer, a plain likes string
        // and no reply counter. A top-level comment hides the spacer, runs its likes string
        // through HtmlCompat so markup in that resource renders, and shows a reply count from the
        // size of children, or 0 when children is null.
        if (comment.parentId != null) {
            childrenMarginComment?.isVisible = true
            radioButtonLike?.text = itemView.context?.resources?.getString(StringRes.reply_likes_count, comment.likesCount)
            replyCount.isVisible = false
        } else {
            childrenMarginComment?.isVisible = false
            radioButtonLike?.text = HtmlCompat.fromHtml(
                itemView.context?.resources?.getString(StringRes.comment_likes_count, comment.likesCount) ?: "",
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            replyCount.isVisible = true
            replyCount.text =
                itemView.context?.resources?.getString(StringRes.replies_count, comment.children?.size ?: 0)
        }

        userAvatar.setOnClickListener {
            actionsHandler.onCommentAvatarClicked(comment.authorId)
        }
        userName.setOnClickListener {
            actionsHandler.onCommentNameClicked(comment.authorId)
        }

        // The checkbox shows the bound state, and a click sends the opposite of comment.isLiked
        // instead of reading the checkbox: with isLiked false, a click requests true. The value
        // sent comes from the bound comment.
        radioButtonLike?.isChecked = comment.isLiked
        radioButtonLike?.setOnClickListener {
            actionsHandler.onCommentLikeChanged(
                comment.postId,
                comment.commentId,
                comment.parentId,
                !comment.isLiked
            )
        }
        // The reply icon and the reply counter make the same onCommentReply call; on replies the
        // counter is hidden, so only the icon can be tapped.
        reply.setOnClickListener { actionsHandler.onCommentReply(comment) }
        replyCount.setOnClickListener { actionsHandler.onCommentReply(comment) }

        // Roles are checked in a fixed order, medic, healthcare, student, then patient, and the
        // first match picks the icon, so a list holding both the student and the medic role shows
        // the medic icon. With no roles list, or none of these four roles, the icon is hidden.
        if (comment.authorRoles != null) {
            userRoleIcon.isVisible = true
            if (comment.authorRoles!!.contains("ROLE_MEDIC")) {
                userRoleIcon.setImageResource(DrawableRes.ic_role_medic)
            } else if (comment.authorRoles!!.contains("ROLE_HEALTHCARE")) {
                userRoleIcon.setImageResource(DrawableRes.ic_role_healthcare)
            } else if (comment.authorRoles!!.contains("ROLE_STUDENT")) {
                userRoleIcon.setImageResource(DrawableRes.ic_role_student)
            } else if (comment.authorRoles!!.contains("ROLE_PATIENT")) {
                userRoleIcon.setImageResource(DrawableRes.ic_role_patient)
            } else {
                userRoleIcon.isVisible = false
            }
        } else {
            userRoleIcon.isVisible = false
        }
    }

    companion object {
        /**
         * The parent is passed so the row gets its layout params, but the view is not attached,
         * because RecyclerView attaches rows itself. The holder is wired to the adapter's
         * listener, and the inflated view must be non-null.
         */
        fun newDetailedInstance(
            adapter: DetailAdapter,
            parent: ViewGroup?
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(adapter.context)
            val view = inflater?.inflate(LayoutIds.item_comment, parent, false)
            return CommentViewHolder(view!!, adapter.onDetailAdapterListener)
        }
    }
}
