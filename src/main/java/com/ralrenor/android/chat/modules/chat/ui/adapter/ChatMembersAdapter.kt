/*
 * Keeps a full member list and shows only the members whose name matches a mention query, passing
 * that query to each row as it binds. setData only stores the source list; rows appear once
 * updateData builds the filtered copy and redraws. Clicks reach the given listener through each
 * view holder.
 */
package com.ralrenor.android.chat.modules.chat.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.chat.databinding.ItemChatMemberBinding
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.modules.chat.ui.viewholder.ChatMemberViewHolder
import com.ralrenor.android.chat.modules.chat.viewmodel.OnChatMemberClickListener

class ChatMembersAdapter(private val handler: OnChatMemberClickListener) :
    RecyclerView.Adapter<ChatMemberViewHolder>() {

    /**
     * These are the rows actually shown; the item count and binding read only this list.
     */
    private var searchingMembers: ArrayList<ContactListItem> = ArrayList()
    private var allMembers: ArrayList<ContactListItem>? = null
    private var currentSearchQuery: String = ""

    override fun getItemCount(): Int = searchingMembers.size

    /**
     * Stores the reference without redrawing, so the screen keeps its old rows until updateData
     * runs.
     */
    fun setData(members: ArrayList<ContactListItem>) {
        this.allMembers = members
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(mention: String): Int {
        currentSearchQuery = mention
        searchingMembers.clear()
        searchingMembers = if (mention == "") {
            ArrayList(allMembers ?: ArrayList())
        } else {
            ArrayList(allMembers?.filter { it.userData?.name?.contains(mention, true) == true } ?: emptyList())
        }
        notifyDataSetChanged()
        return searchingMembers.size
    }

    override fun onBindViewHolder(holder: ChatMemberViewHolder, position: Int) {
        holder.bind(searchingMembers[position], currentSearchQuery)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatMemberViewHolder {
        return ChatMemberViewHolder(
            ItemChatMemberBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            handler
        )
    }
}
