/*
 * Shows suggested contacts through a ListAdapter, which compares each newly submitted list with
 * the old one using DIFF_CALLBACK and updates only the rows that changed. Each row gets the shared
 * listener for its connect, remove and avatar actions. A row leaving the screen calls the holder's
 * disposeRequest before it is reused for another item.
 */
package com.ralrenor.android.presentation.adapter.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrenor.android.R
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.presentation.adapter.contacts.holders.SuggestionViewHolder

class SuggestionListAdapter(
    private val listener: OnSuggestionItemListener
) : ListAdapter<ContactListItem, SuggestionViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        return SuggestionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_sugestion,
                parent,
                false
            ), listener
        )
    }

    override fun onViewRecycled(holder: SuggestionViewHolder) {
        super.onViewRecycled(holder)
        holder.disposeRequest()
    }

    interface OnSuggestionItemListener {
        fun onClickConnect(item: ContactListItem)
        fun onClickRemove(item: ContactListItem)
        fun onClickAvatar(item: ContactListItem)
    }

    companion object {

        /**
         * Two entries are the same row when their userData ids match. If both lack userData, both
         * ids are null and they still count as the same. A row is redrawn when equals on
         * ContactListItem reports a difference.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContactListItem>() {
            override fun areItemsTheSame(
                oldItem: ContactListItem,
                newItem: ContactListItem
            ): Boolean {
                return oldItem.userData?.id == newItem.userData?.id
            }

            override fun areContentsTheSame(
                oldItem: ContactListItem,
                newItem: ContactListItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
