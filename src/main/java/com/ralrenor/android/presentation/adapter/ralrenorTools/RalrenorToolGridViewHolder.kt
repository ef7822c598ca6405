/*
 * Shows a MenuTools entry as a grid cell with a string-resource title and a drawable-resource
 * picture, dimming both when the entry is disabled; tapping passes the last bound entry to the
 * callback.
 */
package com.ralrenor.android.presentation.adapter.ralrenorTools

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.R
import com.ralrenor.android.domain.models.MenuTools

class RalrenorToolGridViewHolder(view: View, private val callback: ((MenuTools) -> Unit) ) : RecyclerView.ViewHolder(view) {

    private var item: MenuTools? = null

    init {
        view.setOnClickListener {
            item?.let { callback(it) }
        }
    }

    fun bindItem(menu: MenuTools?) {
        item = menu
        item?.let {
            itemView.findViewById<TextView>(R.id.tv_title).text = itemView.resources.getString(it.title)
            itemView.findViewById<ImageView>(R.id.iv_picture).setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, it.drawable, null))
            // Disabled entries are drawn at half opacity but stay clickable, since the click
            // listener does not check isEnabled.
            itemView.findViewById<TextView>(R.id.tv_title).alpha = if (it.isEnabled) 1.0f else 0.5f
            itemView.findViewById<ImageView>(R.id.iv_picture).alpha = if (it.isEnabled) 1.0f else 0.5f
        }
    }
}
