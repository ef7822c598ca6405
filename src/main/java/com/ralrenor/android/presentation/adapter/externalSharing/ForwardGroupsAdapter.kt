/*
 * Lists groups that can be picked as forwarding targets and reports taps through
 * ExternalSharingGroupClickListener. updateData swaps in a new list and removeItem drops one
 * entry. Both call notifyDataSetChanged, so ForwardGroupViewHolder rebinds every visible row on
 * the shared item_external_sharing layout.
 */
package com.ralrenor.android.presentation.adapter.externalSharing

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.R
import com.ralrenor.android.chat.domain.model.Group
import com.ralrenor.android.presentation.adapter.externalSharing.holders.ForwardGroupViewHolder

class ForwardGroupsAdapter(private val mItemListener: ExternalSharingGroupClickListener)
        : RecyclerView.Adapter<ForwardGroupViewHolder>() {
        /**
         * The adapter's own list of groups; callers change it only through updateData and
         * removeItem.
         */
        private val list: MutableList<Group> = mutableListOf()

        override fun getItemCount(): Int {
                return list.size
        }

        interface ExternalSharingGroupClickListener {
                fun onGroupClicked(item: Group, position: Int)
        }

        fun removeItem(position: Int) {
                // An out-of-range position throws from removeAt before any redraw happens.
                list.removeAt(position)
                notifyDataSetChanged()
        }

        fun updateData(newData: List<Group>) {
                list.clear()
                list.addAll(newData)
                notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ForwardGroupViewHolder, position: Int) {
                val item = list[position]
                holder.bindItem(list[position], position)
                // Item and position are captured per bind, and the full refresh after each change
                // keeps them matched to list.
                holder.itemView.setOnClickListener {
                        mItemListener.onGroupClicked(item, position)
                }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForwardGroupViewHolder {
                val rootView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_external_sharing, parent, false)
                return ForwardGroupViewHolder(rootView)
        }
}
