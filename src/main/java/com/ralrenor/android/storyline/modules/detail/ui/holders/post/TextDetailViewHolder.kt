/*
 * Binds a Post into the detail screen's text-post row of a RecyclerView. It fills the body text,
 * the view, like, share and comment counters, an edited-time label and the like/share button
 * styling, and routes clicks to the adapter's listener. When the post has a parentId, the caller
 * passes an already built parent view, and this holder places it in a container beside the parent
 * author's name, time, avatar and role label. The same holder can also draw a post as that
 * embedded parent through onBindPostAsParent, which binds normally and then strips the row down.
 * The companion creates holders and formats elapsed-time labels.
 */
package com.ralrenor.android.storyline.modules.detail.ui.holders.post

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.peldezo.android.storyline.R
import com.ralrenor.android.resources.getColorAttribute
import com.ralrenor.android.storyline.base.ui.feed.holders.TextViewHolder
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.detail.ui.adapter.DetailAdapter
import com.ralrenor.android.storyline.util.ImgHelper

import java.util.concurrent.TimeUnit

/**
 * Open with protected members, so subclasses can reuse the binding and read content and
 * isParentPost.
 */
open class TextDetailViewHolder(view: View, val actionsHandler: DetailAdapter.OnDetailAdapterListener) : RecyclerView.ViewHolder(view),
    BindableViewHolder {

    /**
     * Set at the start of each bind and read later by the like button's click lambda, so a click
     * acts on the post bound at click time.
     */
    private lateinit var post: Post
    /**
     * Set only by onBindPostAsParent. While it is true, onBindViewHolder skips the nested-parent
     * block, so a parent rendering never embeds another parent.
     */
    protected var isParentPost = false

    /**
     * Properties typed with ? may be absent from the inflated layout and are only touched through
     * safe calls. The non-null lookups are expected to exist in the layout.
     */
    private val rootPostView: ConstraintLayout? = view.findViewById(R.id.content_view)

    private val layoutViewCount: View? = view.findViewById(R.id.layout_view_count_detail_post)
    private val viewCountDetailPost: TextView? =
        view.findViewById(R.id.textView_view_count_detail_post)
    private val timeUpdated: TextView? =
        view.findViewById(R.id.textView_updated_at_detail_post)

    protected val content: TextView = view.findViewById(R.id.text)
    var layoutParentPostDetail: ConstraintLayout =
        view.findViewById(R.id.layoutParentPostDetail)
    var parentPostDetailContainer: FrameLayout =
        view.findViewById(R.id.parentPostDetailContainer)
    private var userAvatarParentPostDetail: AppCompatImageView? =
        view.findViewById(R.id.iv_user_parent_post_detail)
    private val doctorParentPostDetail: TextView? =
        view.findViewById(R.id.textView_doctor_parent_post_detail)
    private val userNameParentPostDetail: TextView? =
        view.findViewById(R.id.textView_user_name_parent_post_detail)
    private val timeParentPostDetail: TextView =
        view.findViewById(R.id.timeParentPostDetail)

    private val layoutMetricsDetailPost: View? =
        view.findViewById(R.id.layout_metrics_post_detail)
    private val likesDetailPost: AppCompatTextView? =
        view.findViewById(R.id.txtv_likes_counts_detail_post)
    private val sharedsDetailPost: AppCompatTextView? =
        view.findViewById(R.id.txtv_shares_count_detail_post)
    private val commentsDetailPost: AppCompatTextView? =
        view.findViewById(R.id.txtv_comments_counts_detail_post)

    private val separatorTop: View? = view.findViewById(R.id.view_detail_post)

    private val layoutActionsDetailPost: View? = view.findViewById(R.id.layout_actions_detail_post)
    private var btnLikeDetailPost: MaterialButton = view.findViewById(R.id.btnLikeDetailPost)
    private var btnShareDetailPost: MaterialButton = view.findViewById(R.id.btnShareDetailPost)
    private var btnCommentDetailPost: MaterialButton = view.findViewById(R.id.btnCommentDetailPost)

    private val separatorBottom: View? = view.findViewById(R.id.view_detail_bottom_post)

    /**
     * Order matters: the normal bind runs first with no parent view, then setupForParentView hides
     * what that bind just showed. For example, the view-count layout is set VISIBLE by the bind
     * and ends up GONE.
     */
    override fun onBindPostAsParent(item: Post) {
        isParentPost = true
        onBindViewHolder(item, null)
        setupForParentView()
    }

    /**
     * viewPostParent is used only when the item has a parentId and this holder is not itself
     * rendering a parent. Otherwise it is ignored and the parent section is hidden.
     */
    override fun onBindViewHolder(item: Post, viewPostParent: View?) {
        post = item

        content.text = item.spannableContent
        // LinkMovementMethod is what makes link spans inside spannableContent respond to taps.
        content.movementMethod = LinkMovementMethod.getInstance()
        content.setLinksClickable(true)

        layoutViewCount?.visibility = View.VISIBLE
        viewCountDetailPost?.text = item.viewsCount.toString()

        // Each counter is a formatted string resource run through HtmlCompat so markup in the
        // string renders. If the view or its context is missing, an empty string is parsed
        // instead.
        likesDetailPost?.text = HtmlCompat.fromHtml(
                    likesDetailPost?.context?.resources?.getString(
                        R.string.details_likes_counter, item.likesCount
                    ) ?: "",
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        sharedsDetailPost?.text = HtmlCompat.fromHtml(
                    sharedsDetailPost?.context?.resources?.getString(
                        R.string.details_counter_share, item.sharesCount
                    ) ?: "",
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        commentsDetailPost?.text = HtmlCompat.fromHtml(
                    commentsDetailPost?.context?.resources?.getString(
                        R.string.details_comments_counter, item.commentsCount
                    ) ?: "",
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )

        // Any difference between the two timestamps counts as an edit. The label reuses this
        // class's buildTime, so an update 90 minutes old is shown with the hours string and the
        // value 1.
        if (item.createdAt != item.updatedAt) {
            timeUpdated?.visibility = View.VISIBLE
            timeUpdated?.text =
                itemView.context.getString(R.string.label_edited, buildTime(itemView.context, item.updatedAt))
        } else {
            timeUpdated?.visibility = View.GONE
        }

        // Both theme colours are resolved on every bind. The active state uses colorPrimary and
        // the inactive state uses colorOnSurfaceVariant, for both text and icon tint.
        val colorPrimary = itemView.context.getColorAttribute(R.attr.colorPrimary)
        val colorOnSurfaceVariant = itemView.context.getColorAttribute(R.attr.colorOnSurfaceVariant)

        // Like state
        val likeColor = if (item.isLiked) colorPrimary else colorOnSurfaceVariant
        btnLikeDetailPost.setTextColor(likeColor)
        btnLikeDetailPost.iconTint = ColorStateList.valueOf(likeColor)
        btnLikeDetailPost.icon = ContextCompat.getDrawable(
                itemView.context,
                if (item.isLiked)
                    R.drawable.svg_post_icon_like_primary
                else
                    R.drawable.svg_post_icon_like
            )

        // Share state
        val shareColor = if (item.isShared) colorPrimary else colorOnSurfaceVariant
        btnShareDetailPost.setTextColor(shareColor)
        btnShareDetailPost.iconTint = ColorStateList.valueOf(shareColor)
        btnShareDetailPost.icon = ContextCompat.getDrawable(
            itemView.context,
            if (item.isShared)
                R.drawable.svg_post_icon_share_primary
            else
                R.drawable.svg_post_icon_share
        )

        // Listeners are reassigned on every bind, replacing those of the previously bound post.
        // The like button sends the negated current state, so a liked post sends false. The share
        // button starts post creation instead of sending a share flag.
        layoutViewCount?.setOnClickListener {
            actionsHandler.onAction("userAction.view")
        }
        likesDetailPost?.setOnClickListener {
            actionsHandler.onAction("userAction.like")
        }
        btnLikeDetailPost.setOnClickListener {
            actionsHandler.onLikeChanged(!post.isLiked)
        }
        sharedsDetailPost?.setOnClickListener {
            actionsHandler.onAction("userAction.share")
        }
        btnShareDetailPost.setOnClickListener {
            actionsHandler.onCreatePost()
        }
        btnCommentDetailPost.setOnClickListener {
            actionsHandler.onShowCreateComment()
        }

        // All three conditions must hold; a missing parentId, a parent rendering or a null parent
        // view each hide the whole parent section.
        if (item.parentId != null && !isParentPost && viewPostParent != null) {
            layoutParentPostDetail.visibility = View.VISIBLE

            // The container is cleared before adding, so rebinding a recycled holder leaves
            // exactly one parent view in it.
            parentPostDetailContainer.removeAllViews()
            parentPostDetailContainer.addView(viewPostParent)

            userNameParentPostDetail?.text = post.parentPost?.authorName ?: ""
            timeParentPostDetail.text = TextViewHolder.buildTime(itemView.context, post.parentPost?.createdAt)

            // The avatar URL gets a format=jpeg query parameter appended, keeping any existing
            // query, before loading. A missing parent or avatar uses INVISIBLE rather than GONE,
            // so the avatar's space is kept.
            if (post.parentPost != null && post.parentPost?.authorAvatar != null) {
                userAvatarParentPostDetail?.visibility = View.VISIBLE
                userAvatarParentPostDetail?.let {
                    val url = post.parentPost?.authorAvatar?.let { url ->
                        Uri.parse(url).buildUpon()
                            .appendQueryParameter("format", "jpeg")
                            .build().toString()
                    } ?: ""
                    ImgHelper.showCircleBitmap(
                        it,
                        url,
                        R.drawable.svg_post_placeholder_doctor_profile
                    )
                }
            } else {
                userAvatarParentPostDetail?.visibility = View.INVISIBLE
            }

            // Roles are tested in the order of the when. A list holding both ROLE_MEDIC and
            // ROLE_STUDENT therefore shows the doctor label. The specialty name is appended after
            // " - " for the first three roles only. An unmatched or null role list hides the
            // label.
            val roles = post.parentPost?.authorRoles
            if (roles != null) {
                doctorParentPostDetail?.visibility = View.VISIBLE
                when {
                    roles.contains("ROLE_MEDIC") -> {
                        doctorParentPostDetail?.text = if (post.parentPost?.authorSpecialty != null) {
                            itemView.context.getString(R.string.label_doctor) + " - " + post.parentPost?.authorSpecialty?.name
                        } else {
                            itemView.context.getString(R.string.label_doctor)
                        }
                    }
                    roles.contains("ROLE_HEALTHCARE") -> {
                        doctorParentPostDetail?.text = if (post.parentPost?.authorSpecialty != null) {
                            itemView.context.getString(R.string.label_healthcare) + " - " + post.parentPost?.authorSpecialty?.name
                        } else {
                            itemView.context.getString(R.string.label_healthcare)
                        }
                    }
                    roles.contains("ROLE_STUDENT") -> {
                        doctorParentPostDetail?.text = if (post.parentPost?.authorSpecialty != null) {
                            itemView.context.getString(R.string.label_study) + " - " + post.parentPost?.authorSpecialty?.name
                        } else {
                            itemView.context.getString(R.string.label_study)
                        }
                    }
                    roles.contains("ROLE_PATIENT") -> {
                        doctorParentPostDetail?.text = itemView.context.getString(R.string.label_patient)
                    }
                    else -> {
                        doctorParentPostDetail?.visibility = View.GONE
                    }
                }
            } else {
                doctorParentPostDetail?.visibility = View.GONE
            }
        } else {
            layoutParentPostDetail.visibility = View.GONE
        }
    }

    /**
     * Hides the metrics, the actions, the separators and the edited label, and drops the root
     * background, so the post reads as a compact embedded preview. It is only meaningful after a
     * bind, since the bind re-shows several of these views.
     */
    protected fun setupForParentView() {
        rootPostView?.background = null
        timeUpdated?.visibility = View.GONE
        layoutViewCount?.visibility = View.GONE
        layoutMetricsDetailPost?.visibility = View.GONE
        likesDetailPost?.visibility = View.GONE
        sharedsDetailPost?.visibility = View.GONE
        commentsDetailPost?.visibility = View.GONE
        btnLikeDetailPost.visibility = View.GONE
        btnShareDetailPost.visibility = View.GONE
        btnCommentDetailPost.visibility = View.GONE
        separatorTop?.visibility = View.GONE
        separatorBottom?.visibility = View.GONE

        // The preview is limited to five lines with a trailing ellipsis. The link handling is set
        // again here so links stay clickable in the truncated text.
        content.maxLines = 5
        content.ellipsize = TextUtils.TruncateAt.END
        content.movementMethod = LinkMovementMethod.getInstance()
        content.setLinksClickable(true)
    }

    companion object {
        /**
         * Measures the time elapsed since publishDate and picks the largest fitting unit. For
         * example, 150 minutes is at least 60 minutes but 2 hours is under 24, so it gives the
         * hours string with 2. A future date gives a negative value, which falls under one minute
         * and shows the "now" string. A null date is treated as 0, so the time is measured from
         * the epoch and lands in the day branch.
         */
        fun buildTime(context: Context, publishDate: Long?): String{
            val postTime = System.currentTimeMillis() - (publishDate ?: 0)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(postTime)

            return if (minutes < 1) {
                context.getString(R.string.post_time_now)
            } else if (minutes < 60) {
                context.getString(R.string.pos_time_minutes, minutes)
            } else if (TimeUnit.MILLISECONDS.toHours(postTime) < 24) {
                context.getString(R.string.pos_time_hours, TimeUnit.MILLISECONDS.toHours(postTime))
            } else {
                // The day count is passed both as the plural quantity and as the format argument,
                // so the chosen plural form matches the number shown. Three days selects the form
                // for 3 and prints 3.
                context.resources.getQuantityString(
                    R.plurals.pos_time_day,
                    TimeUnit.MILLISECONDS.toDays(postTime).toInt(),
                    TimeUnit.MILLISECONDS.toDays(postTime).toInt()
                )
            }
        }

        /**
         * Inflates with attachToRoot false because RecyclerView attaches the view itself. It
         * always builds this base class, wired to the adapter's listener.
         */
        fun newInstance(adapter: DetailAdapter, parent: ViewGroup?): RecyclerView.ViewHolder{
            val rootView = LayoutInflater.from(adapter.context)
                .inflate(R.layout.item_post_text, parent, false)
            return TextDetailViewHolder(
                rootView,
                adapter.onDetailAdapterListener
            )
        }
    }
}
