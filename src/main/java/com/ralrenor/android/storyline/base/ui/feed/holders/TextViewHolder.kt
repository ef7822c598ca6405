/*
 * Renders a text post in a RecyclerView feed. The companion builds holders and relative time
 * labels, and onBindViewHolder fills in the author, content, counters, action buttons, header,
 * avatar, role line and an optional nested parent post. Every tap is passed to the
 * OnFeedAdapterListener along with the post from the latest bind, which is kept in the post field.
 * A post shown as the quoted parent of another goes through onBindPostAsParent, which binds it
 * normally and then hides the counters, buttons, menu and expand toggle. Holders are recycled, so
 * each bind resets any visibility and alpha it may have changed before, and disposeRequest lets
 * the owner cancel the pending avatar load.
 */
package com.ralrenor.android.storyline.base.ui.feed.holders

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import coil.request.Disposable

import com.google.android.material.button.MaterialButton
import com.peldezo.android.storyline.DrawableRes
import com.peldezo.android.storyline.IntResIds
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.MenuResources
import com.peldezo.android.storyline.AttrIds
import com.peldezo.android.storyline.StringRes
import com.peldezo.android.storyline.StyleIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.resources.getColorAttribute
import com.ralrenor.android.storyline.base.ui.feed.OnFeedAdapterListener
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.util.ImgHelper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The class is open so subclasses can reuse this binding; they work through the protected fields
 * and the isParentPost flag.
 */
open class TextViewHolder(
    view: View,
    val actionsHandler: OnFeedAdapterListener,
    private val isHashTagFeedFragment : Boolean
) : RecyclerView.ViewHolder(view), BindableViewHolder {

    companion object {
        /**
         * Turns an epoch-millisecond time into a relative label by taking the first bucket that
         * fits: under a minute, under 60 minutes (with the minute count), under 24 hours (with the
         * hour count), otherwise a plural resource keyed on whole days. For example, 90 minutes
         * ago is not under 60, converts to 1 hour and gives postTimeLessDay with 1. Thirty hours
         * ago gives 1 day through the quantity string. A null date counts as 0, so it lands in the
         * days bucket.
         */
        fun buildTime(context: Context, publishedDate: Long?): String {
            val nowInMs = System.currentTimeMillis()
            val postDateInMs = publishedDate ?: 0L

            // TimeUnit conversions truncate, so 59 seconds is 0 minutes and counts as under a
            // minute. A time in the future makes the difference negative, which also falls into
            // that first bucket.
            val diffInMs = nowInMs - postDateInMs
            val diffToMinutes = TimeUnit.MILLISECONDS.toMinutes(diffInMs)
            return if (diffToMinutes < 1) {
                context.getString(StringRes.postTimeLessMinute)
            } else if (diffToMinutes < 60) {
                context.getString(StringRes.postTimeLessHour, diffToMinutes)
            } else if (TimeUnit.MILLISECONDS.toHours(diffInMs) < 24) {
                context.getString(StringRes.postTimeLessDay, TimeUnit.MILLISECONDS.toHours(diffInMs))
            } else {
                // The day count is passed twice, once to pick the plural form and once as the
                // format argument.
                context.resources.getQuantityString(
                    IntResIds.postTimeDays,
                    TimeUnit.MILLISECONDS.toDays(diffInMs).toInt(),
                    TimeUnit.MILLISECONDS.toDays(diffInMs).toInt()
                )
            }
        }

        fun newInstance(
            onFeedAdapterListener: OnFeedAdapterListener,
            parent: ViewGroup,
            isHashTagFeedFragment : Boolean
        ): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself. The parent
            // is still passed so that layout params from the XML root are applied.
            val view = LayoutInflater.from(parent.context).inflate(
                LayoutIds.itemTextPost,
                parent,
                false
            )
            return TextViewHolder(view, onFeedAdapterListener, isHashTagFeedFragment)
        }
    }

    /**
     * Nullable lookups are for views the layout may omit, and each later use goes through a safe
     * call.
     */
    private val rootPostView: View? = view.findViewById(ViewIds.rootPost)
    private val pinned: AppCompatImageView = view.findViewById(ViewIds.iv_pinned)
    private val suggestionHeader: TextView? = view.findViewById(ViewIds.suggestionHeader)
    private val menuItemPost: AppCompatImageView? = view.findViewById(ViewIds.menuItemPost)
    private val userAvatar: ImageView = view.findViewById(ViewIds.userAvatar)
    private val userName: TextView = view.findViewById(ViewIds.userName)
    private val time: TextView = view.findViewById(ViewIds.time)
    protected val userRoleDescription: TextView = view.findViewById(ViewIds.doctor)
    protected val content: TextView = view.findViewById(ViewIds.text)
    internal val viewMoreText: TextView? = view.findViewById(ViewIds.viewMoreText)


    /**
     * Holds the inflated view of the quoted parent post, and its tag stores the parentId currently
     * shown there.
     */
    var parentPostContainer: FrameLayout = view.findViewById(ViewIds.parentPostContainer)

    private val countLikes: TextView = view.findViewById(ViewIds.countLikes)
    private val countComments: TextView = view.findViewById(ViewIds.countComments)
    private val countShared: TextView = view.findViewById(ViewIds.countShared)
    private val separatorTop: View = view.findViewById(ViewIds.separatorTop)
    private val buttonLike: MaterialButton = view.findViewById(ViewIds.buttonLike)
    private val buttonComment: MaterialButton = view.findViewById(ViewIds.buttonComment)
    private val buttonShare: MaterialButton = view.findViewById(ViewIds.buttonShare)
    private val llPostValidation: LinearLayout = view.findViewById(ViewIds.ll_post_validation)
    /**
     * Handle of the latest avatar load, kept so disposeRequest can cancel it.
     */
    private var avatarDisposable: Disposable? = null

    /**
     * True when this holder renders a quoted parent, which stops a parent from nesting another
     * parent inside itself.
     */
    protected var isParentPost = false
    /**
     * Set at the start of every bind, so click handlers that read this.post always see the most
     * recently bound post.
     */
    private lateinit var post : Post


    /**
     * Dims or restores the card's interactive parts and its text; the header, name and avatar keep
     * full opacity.
     */
    private fun setPostViewsAlpha(alpha : Float) {
        buttonComment.alpha = alpha
        buttonLike.alpha = alpha
        buttonShare.alpha = alpha
        countComments.alpha = alpha
        countLikes.alpha = alpha
        countShared.alpha = alpha
        content.alpha = alpha
    }

    fun disposeRequest() {
        avatarDisposable?.dispose()
    }

    /**
     * The flag must be set before binding so the nested-parent branch clears the container, and
     * null is passed for the same reason. setupForParentView runs afterwards to hide what the bind
     * has just made visible.
     */
    override fun onBindPostAsParent(item: Post) {
        isParentPost = true
        onBindViewHolder(item, null)
        setupForParentView()
    }

    protected fun setupForParentView() {
        this.rootPostView?.background = null
        this.suggestionHeader?.visibility = View.GONE
        this.countLikes.visibility = View.GONE
        this.countComments.visibility = View.GONE
        this.countShared.visibility = View.GONE
        this.separatorTop.visibility = View.GONE

        this.buttonLike.visibility = View.GONE
        this.buttonComment.visibility = View.GONE
        this.buttonShare.visibility = View.GONE
        this.content.maxLines = 5
        this.content.ellipsize = TextUtils.TruncateAt.END

        this.content.movementMethod = LinkMovementMethod.getInstance()
        this.content.linksClickable = true


        this.menuItemPost?.visibility = View.GONE

        // The bind has already queued a callback on content that may show viewMoreText. This
        // callback is queued later on the same view, so it runs afterwards and keeps the toggle
        // hidden.
        this.content.post {
            viewMoreText?.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(item: Post, viewPostParent: View?) {
        // The let parameter shadows the field with the same item, so the lambdas below capture
        // this bind's item directly.
        post = item
        item.let { post ->

            val spannableContent = post.spannableContent
            if (spannableContent != null) {
                content.visibility = View.VISIBLE
                content.text = spannableContent
                content.movementMethod = LinkMovementMethod.getInstance()
                content.linksClickable = true
                // Tapping the text outside a link opens the post.
                content.setOnClickListener {
                    actionsHandler.onClickedPost(this.post)
                }
                // Long texts are collapsed to four lines with a toggle to expand them
                content.post {
                    // This runs inside post because lineCount is 0 until the text has been laid
                    // out. The toggle compares the current limit with the full count. With 7
                    // lines, 4 < 7 expands to 7 and shows viewLess; the next tap sees 7 < 7 as
                    // false and collapses back to 4.
                    if (content.lineCount > 4) {
                        viewMoreText?.visibility = View.VISIBLE
                        viewMoreText?.setOnClickListener {
                            if (content.maxLines < content.lineCount) {
                                content.maxLines = content.lineCount
                                viewMoreText?.setText(StringRes.viewLess)
                            } else {
                                content.maxLines = 4
                                viewMoreText?.setText(StringRes.viewMore)
                            }
                        }
                    } else {
                        viewMoreText?.visibility = View.GONE
                        content.maxLines = 4
                    }
                }

            } else
                content.visibility = View.GONE

            // A missing author name becomes an empty string so a recycled view does not keep the
            // previous name.
            userName.text = post.authorName ?: ""

            // These views are made visible on every bind because setupForParentView hides them and
            // the holder may later be reused for a normal post.
            this.countLikes.visibility = View.VISIBLE
            this.countComments.visibility = View.VISIBLE
            this.countShared.visibility = View.VISIBLE

            this.buttonLike.visibility = View.VISIBLE
            this.buttonComment.visibility = View.VISIBLE
            this.buttonShare.visibility = View.VISIBLE
            this.countShared.visibility = View.VISIBLE

            // The count strings are resource templates parsed as HTML, so any markup in them is
            // rendered rather than shown literally.
            countLikes.text = HtmlCompat.fromHtml(
                itemView.context.getString(StringRes.likesCount, post.likesCount),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            countComments.text = HtmlCompat.fromHtml(
                itemView.context.getString(StringRes.commentsCount, post.commentsCount),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            countShared.text = HtmlCompat.fromHtml(
                itemView.context.getString(StringRes.sharesCount, post.sharesCount),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )


            userAvatar.setOnClickListener { actionsHandler.onAvatarClicked(post.authorId) }
            userName.setOnClickListener { actionsHandler.onNameClicked(post.authorId) }



            // The listener receives the toggled value, that is the wanted state rather than the
            // current one. The button is only restyled when the item is bound again.
            buttonLike.setOnClickListener {
                actionsHandler.onLikeChanged(
                    post,
                    !post.isLiked
                )
            }
            buttonComment.setOnClickListener {
                actionsHandler.onClickedPost(
                    post
            )
            }
            buttonShare.setOnClickListener {
                actionsHandler.onCreatePost(
                    post
                )
            }


            // Both colors come from theme attributes of the item's context, so they follow the
            // active theme.
            val colorText = itemView.context.getColorAttribute(AttrIds.colorActive)
            val colorGrayText = itemView.context.getColorAttribute(AttrIds.colorInactive)

            buttonLike.setTextColor(if (post.isLiked) colorText else colorGrayText)
            buttonLike.iconTint = ColorStateList.valueOf(if (post.isLiked) colorText else colorGrayText)
            buttonLike.icon = ContextCompat.getDrawable(
                itemView.context,
                if (post.isLiked) DrawableRes.icLikeActive else DrawableRes.icLike
            )


            buttonShare.setTextColor(if (post.isShared) colorText else colorGrayText)
            buttonShare.iconTint = ColorStateList.valueOf(if (post.isShared) colorText else colorGrayText)
            buttonShare.icon = ContextCompat.getDrawable(
                itemView.context,
                if (post.isShared) DrawableRes.icShareActive else DrawableRes.icShare
            )

            /**
             * If we have the same creation and update timestamp then this is a fresh new post
             * otherwise we have some kind of edited content
             */
            val createdAtString = buildTime(itemView.context, post.createdAt)
            // Edited posts show the creation label followed by an italic edited label. For a post
            // created 3 hours ago and updated 10 minutes ago, the text is the 3-hour label plus
            // postEdited filled with the 10-minute label.
            if (post.createdAt != post.updatedAt) {
                val updatedAtString = buildTime(itemView.context, post.updatedAt)
                val updatedAtFormatted =
                    itemView.context.getString(StringRes.postEdited, updatedAtString)
                time.text = HtmlCompat.fromHtml(
                    "$createdAtString <i>$updatedAtFormatted</i>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

            } else
                time.text = createdAtString

            // pinned is a nullable Boolean, so only an explicit true takes this branch; null is
            // handled as not pinned.
            if (post.pinned == true) {
                pinned.visibility = View.VISIBLE
                suggestionHeader?.visibility = View.VISIBLE
                separatorTop.visibility = View.VISIBLE

                val headerSpannable = SpannableString(itemView.context.getString(StringRes.pinnedPost))
                headerSpannable.setSpan(
                    ForegroundColorSpan(
                        itemView.context.getColorAttribute(
                            AttrIds.colorPinned
                        )
                    ),
                    0,
                    headerSpannable.length,
                    0
                )
                // For pinned posts the time line shows the colored pinned label in place of the
                // timestamp set just above.
                time.text = headerSpannable

            } else {
                pinned.visibility = View.GONE
                suggestionHeader?.visibility = View.VISIBLE
                separatorTop.visibility = View.VISIBLE
                // Suggestion codes 2, 3 and 4 pick the comment, like and share wording. Any other
                // code, or no suggestion at all, hides the header and separator and yields an
                // empty string.
                val rawText = when (post.suggestion?.suggestionAction) {
                    2 -> {
                        itemView?.context?.getString(StringRes.suggestionActionComment)
                    }
                    3 -> {
                        itemView?.context?.getString(StringRes.suggestionActionLike)
                    }
                    4 -> {
                        itemView?.context?.getString(StringRes.suggestionActionShare)
                    }
                    else -> {
                        suggestionHeader?.visibility = View.GONE
                        separatorTop.visibility = View.GONE
                        ""
                    }
                }

                val ssb = SpannableStringBuilder()

                // When an author name is present it is bolded over its whole length. Without one
                // an empty string is used, so the header starts with the space before the action
                // text.
                val suggestionAuthorName =
                    (post?.suggestion?.suggestionAuthor?.let { SpannableString(it) })?.apply {
                        setSpan(StyleSpan(Typeface.BOLD), 0, length, 0)
                    }?.let { it.subSequence(0, it.length) } ?: ""

                ssb.append(suggestionAuthorName).append(" ").append(rawText)

                // The builder's subSequence keeps the bold span on the name in the text handed to
                // the header.
                suggestionHeader?.text = ssb.subSequence(0, ssb.length)
            }

            // The popup is built on every tap, so item visibility reflects the current user at
            // that moment. Own posts show edit and delete and hide report; other posts show report
            // and hide edit.
            menuItemPost?.setOnClickListener { view ->
                val wrapper =
                    ContextThemeWrapper(view.context, StyleIds.popupMenuTheme)
                val popup = PopupMenu(wrapper, view)
                popup.inflate(MenuResources.postMenu)
                val currentUserId = ManagerStoryline.provider?.userId ?: ""
                if (this.post.authorId == currentUserId) {
                    popup.menu.findItem(ViewIds.edit).isVisible = true
                    popup.menu.findItem(ViewIds.delete).isVisible = true
                    popup.menu.findItem(ViewIds.report_abuse).isVisible = false
                } else {
                    popup.menu.findItem(ViewIds.edit).isVisible = false
                    popup.menu.findItem(ViewIds.report_abuse).isVisible = true
                }

                // Returning true marks every menu click as handled, including ids not matched
                // above.
                popup.setOnMenuItemClickListener { item ->

                    when (item.itemId) {
                        ViewIds.edit -> {
                            actionsHandler.onEditPost(this.post)
                        }
                        ViewIds.delete -> {
                            actionsHandler.onDeletePost(this.post)
                        }
                        ViewIds.report_abuse -> {
                            actionsHandler.onReportAbuse(this.post)
                        }
                        ViewIds.pinPost -> {
                            actionsHandler.onPinPost(this.post)
                        }
                        ViewIds.unpinPost -> {
                            actionsHandler.onUnpinPost(this.post)
                        }
                    }
                    true
                }
                popup.show()
            }
            // A null avatar leaves the view INVISIBLE rather than GONE, so the row keeps the
            // avatar's space.
            if (post.authorAvatar != null) {
                userAvatar.visibility = View.VISIBLE
                // The format and ts query parameters are added to whatever query the stored URL
                // already has. Because ts is the current time to the second, two binds at least a
                // second apart produce different URLs.
                val avatarUrl = Uri.parse(post.authorAvatar).buildUpon()
                    .appendQueryParameter("format", "jpeg")
                    .appendQueryParameter("ts", SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date()))
                    .build()
                    .toString()

                avatarDisposable = ImgHelper.showCircleBitmap(
                    userAvatar,
                    avatarUrl,
                    DrawableRes.avatarPlaceholder
                )
            } else
                userAvatar.visibility = View.INVISIBLE

            // Roles are checked in the fixed order MEDIC, HEALTHCARE, STUDENT, PATIENT, and the
            // first match wins. The first three append " - " and the specialty name when one
            // exists. A null role list, or a list with none of these roles, hides the line.
            post.authorRoles?.let {
                userRoleDescription.visibility = View.VISIBLE
                if (it.contains("ROLE_MEDIC")) {
                    userRoleDescription.text =
                        if (post.authorSpecialty != null)
                            "${itemView.context.getString(StringRes.roleMedic)} - ${post.authorSpecialty?.name}"
                        else
                            itemView.context.getString(StringRes.roleMedic)
                } else if (it.contains("ROLE_HEALTHCARE")) {
                    userRoleDescription.text =
                        if (post.authorSpecialty != null)
                            "${itemView.context.getString(StringRes.roleHealthcare)} - ${post.authorSpecialty?.name}"
                        else
                            itemView.context.getString(StringRes.roleHealthcare)
                } else if (it.contains("ROLE_STUDENT")) {
                    userRoleDescription.text =
                        if (post.authorSpecialty != null)
                            "${itemView.context.getString(StringRes.roleStudent)} - ${post.authorSpecialty?.name}"
                        else
                            itemView.context.getString(StringRes.roleStudent)
                } else if (it.contains("ROLE_PATIENT")) {
                    userRoleDescription.text =
                        itemView.context.getString(StringRes.rolePatient)
                } else
                    userRoleDescription.visibility = View.GONE
            } ?: run { userRoleDescription.visibility = View.GONE }


            // Tapping anywhere else on the card also opens the post.
            itemView.setOnClickListener { actionsHandler.onClickedPost(post) }

            // A parent preview is shown only for a reply bound as a normal post with a view
            // supplied; a parent never nests another parent.
            if (post.parentId != null && !isParentPost && viewPostParent != null) {
                // The tag check skips the rebuild when the same parent is already attached, so
                // rebinding the same reply does not detach and re-add its view.
                if (parentPostContainer.tag != post.parentId) {
                    parentPostContainer.tag = post.parentId
                    parentPostContainer.visibility = View.VISIBLE
                    parentPostContainer.removeAllViews()
                    viewPostParent?.let { parentPostContainer.addView(it) }
                }
            } else {
                // Clearing the tag makes the next reply bound here attach its parent view again.
                parentPostContainer.tag = null
                parentPostContainer.visibility = View.GONE
            }

            // Posts awaiting validation show the banner and are drawn at 40% opacity. The else
            // branch restores full opacity so recycled holders are not left dimmed.
            if (this.post.isPendingValidation) {
                llPostValidation.visibility = View.VISIBLE
                setPostViewsAlpha(0.4f)
            } else {
                llPostValidation.visibility = View.GONE
                setPostViewsAlpha(1f)
            }
        }
    }

}
