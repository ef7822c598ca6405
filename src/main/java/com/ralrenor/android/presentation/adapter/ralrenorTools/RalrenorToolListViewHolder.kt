/*
 * Shows a MenuTools entry as a list row with a string-resource title and subtitle and a
 * drawable-resource picture; tapping passes the last bound entry to the callback.
 */
package com.ralrenor.android.presentation.adapter.ralrenorTools

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.R
import com.ralrenor.android.domain.models.MenuTools

class RalrenorToolListViewHolder(view: View, private val callback: ((MenuTools) -> Unit) ) : RecyclerView.ViewHolder(view) {

    private var item: MenuTools? = null

    init {
        view.setOnClickListener {
            item?.let { callback(it) }
        }
    }

    fun bindItem(menu: MenuTools?) {
        item = menu
        item?.let {
            // title and subtitle are string resource ids resolved through getString, which throws
            // Resources.NotFoundException if either id is missing.
            itemView.findViewById<TextView>(R.id.tv_title).text = itemView.resources.getString(it.title)
            itemView.findViewById<TextView>(R.id.tv_subtitle).text = itemView.resources.getString(it.subtitle)
            itemView.findViewById<ImageView>(R.id.iv_picture).setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, it.drawable, null))
            // All three views share the same alpha, 1.0 when enabled and 0.5 when disabled; the
            // row still fires clicks either way.
            itemView.findViewById<TextView>(R.id.tv_title).alpha = if (it.isEnabled) 1.0f else 0.5f
            itemView.findViewById<TextView>(R.id.tv_subtitle).alpha = if (it.isEnabled) 1.0f else 0.5f
            itemView.findViewById<ImageView>(R.id.iv_picture).alpha = if (it.isEnabled) 1.0f else 0.5f
        }
    }
}
