/*
 * Lists contacts that can be chosen as forwarding targets and reports taps through
 * ExternalSharingItemClickListener. updateData replaces the whole list and redraws everything.
 * removeItem drops one row with item-level notifications. Rows use the item_external_sharing
 * layout and are filled by ForwardContactViewHolder.
 */
package com.ralrenor.android.presentation.adapter.externalSharing

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.R
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.presentation.adapter.externalSharing.holders.ForwardContactViewHolder

class ForwardContactsAdapter(private val mItemListener: ExternalSharingItemClickListener) :
        RecyclerView.Adapter<ForwardContactViewHolder>() {
        interface ExternalSharingItemClickListener {
                fun onContactClicked(item: ContactListItem, position: Int)
        }

        private val list: MutableList<ContactListItem> = mutableListOf()

        override fun getItemCount(): Int {
                return list.size
        }

        fun removeItem(position: Int) {
                // removeAt throws IndexOutOfBoundsException for a position outside 0 until size,
                // before any notification.
                list.removeAt(position)
                // The removal notice animates the gap, and the range call then rebinds the rows
                // that moved up so their click listeners get new positions; e.g. removing index 2
                // of 5 leaves 4 items and rebinds positions 2 and 3.
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, itemCount - position)
        }

        fun updateData(newData: List<ContactListItem>) {
                list.clear()
                list.addAll(newData)
                notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ForwardContactViewHolder, position: Int) {
                val item = list[position]
                holder.bindItem(item, position)
                holder.itemView.setOnClickListener {
                        mItemListener.onContactClicked(item, position)
                }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForwardContactViewHolder {
                val rootView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_external_sharing, parent, false)
                return ForwardContactViewHolder(rootView)
        }
}
