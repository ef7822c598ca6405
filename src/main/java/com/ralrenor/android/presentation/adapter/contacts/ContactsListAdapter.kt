/*
 * Shows a list of contacts in a RecyclerView, with one ContactListViewHolder row per contact, and
 * forwards row taps to the callback given at construction. Callers replace the whole list through
 * setData, and each bind tells the holder whether its row is the last one.
 */
package com.ralrenor.android.presentation.adapter.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.R
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.presentation.adapter.contacts.holders.ContactListViewHolder

class ContactsListAdapter(
    val callback: (ContactListItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mContactsList = mutableListOf<ContactListItem>()

    override fun getItemCount(): Int {
        return mContactsList.size
    }

    /**
     * The cast holds because onCreateViewHolder only creates ContactListViewHolder. The flag is
     * true only for the final position, e.g. position 2 in a list of 3.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContactListViewHolder).bindItem(
            mContactsList[position],
            position == mContactsList.size - 1
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContactListViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_contact_rebranding,
                parent,
                false
            ), callback
        )
    }

    fun setData(list: List<ContactListItem>) {
        this.mContactsList.clear()
        this.mContactsList.addAll(list)
        notifyDataSetChanged()
    }
}
