/*
 * Backs the group member RecyclerView: it holds a list of ContactListItem, inflates one
 * participant row per item and gives the binding and clicks to GroupMembersViewHolder with the
 * handler from construction. setData replaces the whole list. The other mutators find the first
 * member with a matching user id, change the list or item in place and notify only that position
 * so just that row rebinds.
 */
package com.ralrenor.android.chat.modules.groupprofile.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.modules.groupprofile.ui.viewholder.GroupMembersViewHolder
import com.ralrenor.android.chat.modules.groupprofile.viewmodel.OnClickItemMemberList

class GroupMembersAdapter(private val handler: OnClickItemMemberList) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var memberList = java.util.ArrayList<ContactListItem>()

    override fun getItemCount(): Int {
        return memberList.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns GroupMembersViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GroupMembersViewHolder).bindItem(memberList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_group_participant_all_data, parent, false)

        return GroupMembersViewHolder(view, handler)
    }

    fun setData(contacts: java.util.ArrayList<ContactListItem>) {
        // Keeps the caller's list itself, not a copy, so later changes the caller makes to it show
        // up here.
        memberList = contacts
        notifyDataSetChanged()
    }

    fun removeMemberFromList(userId: String) {
        // Iterates a toList() snapshot so removing from memberList cannot break the loop; the
        // return leaves the whole function, so only the first match is removed and the index still
        // lines up.
        memberList.toList().forEachIndexed() { index, item ->
            if (item.userData?.id == userId) {
                memberList.removeAt(index)
                notifyItemRemoved(index)
                return
            }
        }
    }

    fun setMemberAsAdmin(userId: String) {
        memberList.forEachIndexed { index, it ->
            if (it.userData?.id == userId) {
                it.isAdmin = true
                notifyItemChanged(index)
                return
            }
        }
    }

    fun hideConnectButton(memberToConnect: ContactListItem) {
        memberList.forEachIndexed { index, it ->
            if (it.userData?.id == memberToConnect.userData?.id) {
                it.isFriend = true
                notifyItemChanged(index)
                return
            }
        }
    }
}
