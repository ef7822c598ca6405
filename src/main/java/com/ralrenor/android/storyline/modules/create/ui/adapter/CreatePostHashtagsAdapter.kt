/*
 * Lists hashtags as rows prefixed with "#" and reports the tapped tag's text to an optional
 * listener. Assigning items replaces the list and redraws every row, and each bind attaches a
 * click handler for its own tag.
 */
package com.ralrenor.android.storyline.modules.create.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.domain.repository.room.entity.HashTag

class CreatePostHashtagsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class HashTagsViewHolder (val layout: View) : RecyclerView.ViewHolder(layout){
        val name:TextView = layout.findViewById(ViewIds.text)
    }

    var items:ArrayList<HashTag> = arrayListOf()
        set(value) {
            field = value
            // Editing the current list in place does not redraw the rows; only a new assignment
            // does.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int  = items.size
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val holder = viewHolder as HashTagsViewHolder
        holder.name.text = "#${item.content}"
        holder.itemView.setOnClickListener {
            // The listener gets the raw content without the "#" shown on screen. A tag whose
            // content is null sends nothing.
            item.content?.let { content->onTagListener?.onTagSelected(content) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashTagsViewHolder {
        val item  = LayoutInflater.from(parent.context).inflate(LayoutIds.itemHashTag,parent,false)
        return HashTagsViewHolder(item)
    }

    var onTagListener:OnTagListener?=null
    interface OnTagListener{
        fun onTagSelected(tag:String)
    }
}
