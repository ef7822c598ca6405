/*
 * Creates the holder for the feed's footer row by inflating item_feed_footer for the given parent;
 * the holder binds no data and only keeps the view.
 */
package com.ralrenor.android.storyline.modules.feed.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldezo.android.storyline.LayoutIds

class FooterViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        fun newInstance(parent: ViewGroup): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself.
            val v = LayoutInflater.from(parent.context).inflate(LayoutIds.item_feed_footer, parent, false)
            return FooterViewHolder(v)
        }
    }

}
