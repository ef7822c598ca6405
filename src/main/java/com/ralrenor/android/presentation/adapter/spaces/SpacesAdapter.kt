/*
 * Keeps the Space list for a RecyclerView and builds SpaceViewHolder rows from item_spaces without
 * changing the join button's visibility, handing each row the shared callback.
 */
package com.ralrenor.android.presentation.adapter.spaces

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.R
import com.ralrenor.android.privatespaces.domain.model.Space

class SpacesAdapter(val callback: (Space) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val spaceListItems: MutableList<Space> = ArrayList()

    /**
     * Appends without checking for a duplicate and redraws all rows, not just the new one.
     */
    fun addSpace(space: Space) {
        spaceListItems.add(space)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = spaceListItems.size

    /**
     * The cast holds because onCreateViewHolder only creates SpaceViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SpaceViewHolder).bindItem(spaceListItems[position])
    }

    fun setData(spaceList: List<Space>) {
        spaceListItems.clear()
        spaceListItems.addAll(spaceList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpaceViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.item_spaces, parent, false)
        return SpaceViewHolder(v, callback)
    }
}
