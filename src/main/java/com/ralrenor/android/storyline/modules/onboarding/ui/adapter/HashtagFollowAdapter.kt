/*
 * Shows hashtags in a RecyclerView, where each row has a follow button, a progress spinner and a
 * check mark. Rows come from items. statusHashTags, keyed by hashtag content, decides which of the
 * three views a row shows. Assigning either property redraws every row. A tap on a row's button is
 * reported through onTagListener with that row's HashTag.
 */
package com.ralrenor.android.storyline.modules.onboarding.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.domain.repository.room.entity.HashTag
import com.ralrenor.android.storyline.modules.onboarding.viewmodel.OnBoardingStorylineViewModel

class HashtagFollowAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this is null, taps on follow buttons are ignored.
     */
    var onTagListener: OnTagListener? = null

    /**
     * Only assigning a new list triggers a redraw, and the setter then rebinds every row even if
     * one hashtag changed.
     */
    var items: List<HashTag> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Maps hashtag content to the view model's UNFOLLOW, FOLLOWING or FOLLOW value, and a hashtag
     * missing from the map is drawn as not followed. Changing the map in place does not redraw;
     * assigning it, even the same instance, does.
     */
    var statusHashTags: HashMap<String, Int> = hashMapOf()
        set(statusHashTags) {
            field = statusHashTags
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates HashTagViewHolder.
        val currentHolder = holder as HashTagViewHolder
        val currentHashtag = items[position]

        // Check if hashtag is already in the hashtag map status.
        when {
            // A status value other than the three constants matches no branch, so the row keeps
            // whatever visibility its recycled holder last had.
            statusHashTags.containsKey(currentHashtag.content) ->
                when (statusHashTags[currentHashtag.content]) {
                    OnBoardingStorylineViewModel.UNFOLLOW -> {
                        currentHolder.checkFollowingHashtag.visibility = View.INVISIBLE
                        currentHolder.progressFollowingHashtag.visibility = View.INVISIBLE
                        currentHolder.btnFollowHashtagItem.visibility = View.VISIBLE
                    }
                    // While a follow is in progress only the spinner is visible, so the button
                    // cannot be tapped again.
                    OnBoardingStorylineViewModel.FOLLOWING -> {
                        currentHolder.checkFollowingHashtag.visibility = View.INVISIBLE
                        currentHolder.progressFollowingHashtag.visibility = View.VISIBLE
                        currentHolder.btnFollowHashtagItem.visibility = View.INVISIBLE
                    }
                    OnBoardingStorylineViewModel.FOLLOW -> {
                        currentHolder.checkFollowingHashtag.visibility = View.VISIBLE
                        currentHolder.progressFollowingHashtag.visibility = View.INVISIBLE
                        currentHolder.btnFollowHashtagItem.visibility = View.INVISIBLE
                    }
                }

            else -> {
                // With no status yet, the row looks the same as UNFOLLOW: only the follow button
                // shows.
                currentHolder.checkFollowingHashtag.visibility = View.INVISIBLE
                currentHolder.progressFollowingHashtag.visibility = View.INVISIBLE
                currentHolder.btnFollowHashtagItem.visibility = View.VISIBLE
            }
        }

        // Set Hashtag content and click listener to tag item
        currentHolder.nameHashtagItem.text = "#${currentHashtag.content}"
        // The listener reads the HashTag back from this tag, and every bind overwrites it, so a
        // recycled row reports its current item.
        currentHolder.btnFollowHashtagItem.tag = currentHashtag

        // onTagListener is read at click time, so a listener assigned after binding still receives
        // taps.
        currentHolder.btnFollowHashtagItem.setOnClickListener { view ->
            onTagListener?.let {
                it.onTagSelected(view.tag as HashTag)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.itemHashtagFollow, parent, false)
        return HashTagViewHolder(view)
    }

    /**
     * Looks up the four child views once per inflated row, so binding only sets their text and
     * visibility.
     */
    class HashTagViewHolder(val layout: View) : RecyclerView.ViewHolder(layout) {
        val nameHashtagItem: TextView = layout.findViewById(ViewIds.nameHashtagItem)
        val btnFollowHashtagItem: AppCompatButton = layout.findViewById(ViewIds.btnFollowHashtagItem)
        val checkFollowingHashtag: AppCompatImageView = layout.findViewById(ViewIds.checkFollowingHashtag)
        val progressFollowingHashtag: ProgressBar = layout.findViewById(ViewIds.progressFollowingHashtag)
    }

    /**
     * Receives the HashTag whose follow button was tapped.
     */
    interface OnTagListener {
        fun onTagSelected(tag: HashTag)
    }
}
