/*
 * Shows the chat rooms already picked for external sharing as a list and reports taps to the
 * listener passed to the constructor. The owner either replaces the whole list with updateItems or
 * drops one entry with removeItem, and both redraw every row. Each row uses the
 * item_pending_my_network layout and is filled by ExternalSelectedSharingViewHolder.
 */
package com.ralrenor.android.presentation.adapter.externalSharing

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.R
import com.ralrenor.android.presentation.adapter.externalSharing.holders.ExternalSelectedSharingViewHolder
import com.ralrenor.android.presentation.models.ForwardSelectedListItem

class ExternalSelectedSharingAdapter(private val mItemListener: ExternalSelectedSharingItemClickListener):
    RecyclerView.Adapter<ExternalSelectedSharingViewHolder>() {
    interface ExternalSelectedSharingItemClickListener {
        fun onChatRoomSelectedClicked(chatRoom: ForwardSelectedListItem, position: Int)
    }
    /**
     * Backing list owned by the adapter; updateItems adds the given elements here, so later
     * changes to the caller's list are not seen until the next call.
     */
    private val list: MutableList<ForwardSelectedListItem> = mutableListOf()

        override fun getItemCount(): Int {
        return list.size
    }

        fun removeItem(position: Int) {
            list.removeAt(position)
            // A full refresh rebinds every row, so click listeners get the shifted positions; e.g.
            // removing index 1 of 3 makes the old index 2 rebind as 1.
            notifyDataSetChanged()
        }

        fun updateItems(newItems: List<ForwardSelectedListItem>){
        list.clear()
        list.addAll(newItems)
        notifyDataSetChanged()
    }

        override fun onBindViewHolder(holder: ExternalSelectedSharingViewHolder, position: Int) {
        val item = list[position]
        holder.bindItem(item)
        // Item and position are captured when the row is bound, and every change to list triggers
        // a full rebind, so they match the list.
        holder.itemView.setOnClickListener{
            mItemListener.onChatRoomSelectedClicked(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExternalSelectedSharingViewHolder {
        val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_pending_my_network, parent, false)
        return ExternalSelectedSharingViewHolder(rootView)
    }
}
