/*
 * Shows friends as rows with a circular avatar and a name, and reports a tapped friend to an
 * optional listener. Assigning items replaces the list and redraws every row. Each bind reads the
 * friend at its position, sets the name, attaches a click handler for that friend and loads the
 * avatar with a placeholder.
 */
package com.ralrenor.android.storyline.modules.create.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.peldezo.android.storyline.DrawableRes
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.domain.model.Friend
import com.ralrenor.android.storyline.util.ImgHelper

class CreatePostFriendMentionAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this is null, taps on rows are ignored.
     */
    var onFriendsAdapterListener:OnFriendMentionListener?=null

    class UserTagsViewHolder (val layout: View) : RecyclerView.ViewHolder(layout){
        val userAvatar: ImageView = layout.findViewById(ViewIds.userAvatar)
        val name:TextView = layout.findViewById(ViewIds.text)
    }

    /**
     * Only assigning a new list triggers a redraw; adding to or removing from the current list in
     * place does not.
     */
    var items:ArrayList<Friend> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int  = items.size
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // This cast holds because onCreateViewHolder only ever creates UserTagsViewHolder.
        val holder = viewHolder as UserTagsViewHolder
        holder.name.text = item.name
        // The handler is set again on every bind, so a recycled row always reports the friend it
        // currently shows.
        holder.itemView.setOnClickListener {
            onFriendsAdapterListener?.onFriendSelected(item)
        }

        ImgHelper.showCircleBitmap(holder.userAvatar,item.avatar,DrawableRes.avatarPlaceholder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserTagsViewHolder {
        val item  = LayoutInflater.from(parent.context).inflate(LayoutIds.itemUserTag,parent,false)
        return UserTagsViewHolder(item)
    }

    interface OnFriendMentionListener{
        fun onFriendSelected(friend: Friend)
    }

}
