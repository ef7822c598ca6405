/*
 * Shows an Anatomy as a title plus a picture handed to ImgHelper.showImage from its img string;
 * tapping the row passes the last bound Anatomy to the callback.
 */
package com.ralrenor.android.presentation.adapter.ralrenorTools

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.R
import com.ralrenor.android.chat.util.ImgHelper
import com.ralrenor.android.domain.models.Anatomy

class RalrenorAnatomySubcategoryViewHolder(view: View, private val callback: ((Anatomy) -> Unit) ) : RecyclerView.ViewHolder(view) {

    private var item: Anatomy? = null

    init {
        view.setOnClickListener {
            item?.let { callback(it) }
        }
    }

    fun bindItem(item: Anatomy?) {
        this.item = item
        // A null item only clears the click target; the title and picture from the previous bind
        // stay on screen.
        item?.let { anatomy ->
            itemView.findViewById<TextView>(R.id.tv_title).text = anatomy.title
            anatomy.img?.let { imageUrl ->
                ImgHelper.showImage(itemView.findViewById<ImageView>(R.id.iv_picture), imageUrl)
            }
        }
    }
}
