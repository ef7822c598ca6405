/*
 * Shows an Anatomy as a title plus a picture whose img string is parsed as a drawable resource id;
 * tapping the row passes the last bound Anatomy to the callback.
 */
package com.ralrenor.android.presentation.adapter.ralrenorTools

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.R
import com.ralrenor.android.domain.models.Anatomy

class RalrenorAnatomyGridViewHolder(view: View, private val callback: ((Anatomy) -> Unit) ) : RecyclerView.ViewHolder(view) {

    /**
     * Set by bindItem and read by the click listener registered once in init, so taps report the
     * currently bound row.
     */
    private var item: Anatomy? = null

    init {
        view.setOnClickListener {
            item?.let { callback(it) }
        }
    }

    fun bindItem(item: Anatomy?) {
        this.item = item
        item?.let { anatomy ->
            itemView.findViewById<TextView>(R.id.tv_title).text = anatomy.title
            anatomy.img?.let { image ->
                val drawableRes = image.toInt()
                itemView.findViewById<ImageView>(R.id.iv_picture).setImageDrawable(
                    ResourcesCompat.getDrawable(
                        itemView.resources,
                        drawableRes,
                        null
                    )
                )
            }
        }
    }
}
