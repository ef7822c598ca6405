/*
 * Binds one Space to a SpaceListView row, showing its selection state, name and logo. It sends the
 * space to the callback from the join button, or from a tap on the whole row when that button is
 * hidden.
 */
package com.ralrenor.android.presentation.adapter.spaces

import android.view.View
import android.widget.Button

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.R
import com.ralrenor.android.presentation.customviews.SpaceListView
import com.ralrenor.android.privatespaces.domain.model.Space

class SpaceViewHolder(item: View, val callback: (Space) -> Unit): RecyclerView.ViewHolder(item){

    private var currentItem : Space? = null

    fun bindItem(item: Space?){
        currentItem = item
        item?.also {
            itemView.findViewById<SpaceListView>(R.id.slv)?.also { v ->

                v.spaceSelected = item.isSelected
                v.title = item.name
                v.setLogo(item.logo ?: "")

                if (v.findViewById<Button>(R.id.btnJoin).isVisible) {
                    v.findViewById<Button>(R.id.btnJoin).setOnClickListener {
                        callback.invoke(item)
                    }
                }
            }
            // Visibility is checked at click time, so the row tap stays silent whenever the join
            // button is showing.
            itemView.setOnClickListener {
                if (!it.findViewById<Button>(R.id.btnJoin).isVisible)
                {
                    callback.invoke(item)
                }
            }
        }
    }
}
