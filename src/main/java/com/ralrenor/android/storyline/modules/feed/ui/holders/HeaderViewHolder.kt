/*
 * Builds the feed's header row. The holder receives the user's name and avatar URL, binds them
 * once when created, and forwards taps on the whole header container to the given listener.
 * Because the values are fixed at construction, showing a different user takes a new holder.
 */
package com.ralrenor.android.storyline.modules.feed.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldezo.android.storyline.DrawableRes
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.StringRes
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.util.ImgHelper

class HeaderViewHolder(
    val view: View,
    userName: String,
    userAvatarUrl: String,
    onClickListener: View.OnClickListener,
) : RecyclerView.ViewHolder(view) {

    private val helloText: TextView
    private val userAvatar: ImageView

    init {
        view.findViewById<View>(ViewIds.headerContainer).setOnClickListener(onClickListener)
        helloText = view.findViewById(ViewIds.helloText)
        userAvatar = view.findViewById(ViewIds.userAvatar)
        // Text and avatar are set on a later pass of the view's message queue, not during
        // construction.
        helloText.post {
                helloText.text = helloText.context.getString(StringRes.hello_user, userName)
                ImgHelper.showCircleBitmap(userAvatar, userAvatarUrl, DrawableRes.ic_avatar_placeholder)
        }
    }

    companion object {
        fun newInstance(
            onClickListener: View.OnClickListener,
            parent: ViewGroup,
            name: String,
            urlAvatar: String
        ): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(LayoutIds.item_feed_header, parent, false)
            // The argument order differs from newInstance: name and urlAvatar come before the
            // listener.
            return HeaderViewHolder(v, name, urlAvatar, onClickListener)
        }
    }
}
