/*
 * A holder for the footer row of the detail list. It inflates layout_detail_footer and binds no
 * data, so newInstance is all it does.
 */
package com.ralrenor.android.storyline.modules.detail.ui.holders.post

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldezo.android.storyline.R
import com.ralrenor.android.storyline.modules.detail.ui.adapter.DetailAdapter

class FooterDetailViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    companion object {

        fun newInstance(adapter: DetailAdapter, parent: ViewGroup?): RecyclerView.ViewHolder {

            // attachToRoot is false because RecyclerView attaches the item view itself.
            val view = LayoutInflater.from(adapter.context)
                    .inflate(R.layout.layout_detail_footer, parent, false)
            return FooterDetailViewHolder(view = view)
        }
    }
}
