/*
 * Lets the hashtag header in the feed show the current follow status on its follow button. The
 * status lives on the adapter. Assigning it stores the value and rebinds the list. Each bind then
 * lets the base adapter bind the row first, and only after that restyles a
 * HeaderHashtagViewHolder. The button shows one of three looks: an offer to follow, a spinner
 * while a request runs, or a "following" look. Other holder types are left as the base adapter
 * bound them.
 */
package com.ralrenor.android.storyline.modules.hashtag.ui.adapter

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.peldezo.android.storyline.AttrIds
import com.peldezo.android.storyline.DrawableRes
import com.peldezo.android.storyline.StringRes
import com.ralrenor.android.resources.getColorAttribute
import com.ralrenor.android.storyline.base.ui.feed.FeedItemHolderFactory
import com.ralrenor.android.storyline.base.ui.feed.OnFeedAdapterListener
import com.ralrenor.android.storyline.base.ui.feed.adapter.FeedAdapter
import com.ralrenor.android.storyline.modules.hashtag.ui.holders.HeaderHashtagViewHolder
import com.ralrenor.android.storyline.modules.hashtag.viewmodel.HashtagDetailViewModel

/**
 * Feed adapter that also binds the follow button of the hashtag header
 */
class FeedHashtagAdapter(
    feedItemHolderFactory: FeedItemHolderFactory,
    onFeedAdapterListener: OnFeedAdapterListener
) :
    FeedAdapter(feedItemHolderFactory, onFeedAdapterListener) {


    // 0: not following, 1: request in progress, 2: following
    var status: Int = HashtagDetailViewModel.UNFOLLOW
        set(value) {
            field = value
            // This rebinds every bound row, not only the header, so the new status shows wherever
            // the header is. Assigning the same value again still causes a full rebind.
            notifyDataSetChanged()
        }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base binding runs first, so the styling below overrides anything the base adapter
        // sets on the header's button.
        super.onBindViewHolder(holder, position)
        // A status that matches none of the three branches changes nothing here. A recycled header
        // then keeps whatever look it was last given.
        when (holder) {
            is HeaderHashtagViewHolder ->
                when (status) {
                    // In this state the button is filled with the accent colour, and its text and
                    // icon use the on-accent colour, offering to follow.
                    HashtagDetailViewModel.UNFOLLOW -> {
                        holder.progressFollowing.visibility = View.GONE
                        holder.actionFollowHashtag.visibility = View.VISIBLE
                        holder.actionFollowHashtag.backgroundTintList =
                            ColorStateList.valueOf(getColorAttribute(holder.view.context,AttrIds.accentColor))
                        holder.actionFollowHashtag.setTextColor(getColorAttribute(holder.view.context,AttrIds.onAccentColor))
                        holder.actionFollowHashtag.icon =
                            ContextCompat.getDrawable(holder.view.context,
                                DrawableRes.followIcon
                            )
                        holder.actionFollowHashtag.iconTint = ColorStateList.valueOf(getColorAttribute(holder.view.context,AttrIds.onAccentColor))
                        holder.actionFollowHashtag.setText(StringRes.follow)
                    }
                    HashtagDetailViewModel.FOLLOWING -> {
                        holder.progressFollowing.visibility = View.VISIBLE
                        // INVISIBLE, not GONE, keeps the button's space, so the spinner can show
                        // without the header layout shifting.
                        holder.actionFollowHashtag.visibility = View.INVISIBLE
                    }
                    // In this state the look is inverted: a plain background colour, with
                    // accent-coloured text and icon, labelled as following.
                    HashtagDetailViewModel.FOLLOW -> {
                        holder.progressFollowing.visibility = View.GONE
                        holder.actionFollowHashtag.visibility = View.VISIBLE
                        holder.actionFollowHashtag.backgroundTintList =
                            ColorStateList.valueOf(getColorAttribute(holder.view.context,android.R.attr.colorBackground))
                        holder.actionFollowHashtag.setTextColor(getColorAttribute(holder.view.context,AttrIds.accentColor))
                        holder.actionFollowHashtag.icon =
                            ContextCompat.getDrawable(holder.view.context,
                                DrawableRes.followingIcon
                            )
                        holder.actionFollowHashtag.iconTint = ColorStateList.valueOf(getColorAttribute(holder.view.context,AttrIds.accentColor))
                        holder.actionFollowHashtag.setText(StringRes.following)
                    }
                }
        }
    }
}
