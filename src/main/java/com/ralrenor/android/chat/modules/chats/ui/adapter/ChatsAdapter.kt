/*
 * Shows chat rooms in a RecyclerView through a ListAdapter, which diffs each submitted list
 * against the previous one using DIFF_CALLBACK. Every row is a ChatViewHolder inflated from
 * ItemChatRoomBinding, and all rows share one click handler.
 */
package com.ralrenor.android.chat.modules.chats.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrenor.android.chat.databinding.ItemChatRoomBinding
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.modules.chats.ui.viewholder.ChatViewHolder
import com.ralrenor.android.chat.modules.chats.viewmodel.ChatItemClickListener

class ChatsAdapter(private val handler: ChatItemClickListener) :
    ListAdapter<ChatRoomListItem, ChatViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * These three values are the only ones the LastMessageType annotation below accepts.
         */
        const val NORMAL = 1
        const val REQUEST = 0
        const val CALL = 2
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<ChatRoomListItem>() {
                override fun areContentsTheSame(
                    oldItem: ChatRoomListItem,
                    newItem: ChatRoomListItem
                ): Boolean {
                    // Relies on ChatRoomListItem's equals, so any change that equals detects
                    // causes the row to be rebound.
                    return oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: ChatRoomListItem,
                    newItem: ChatRoomListItem
                ): Boolean {
                    // Rows are matched by roomId, so an updated room is redrawn in place rather
                    // than removed and reinserted. Two items whose roomId is null count as the
                    // same item.
                    return oldItem.roomId == newItem.roomId
                }
            }

        @IntDef(value = [NORMAL, REQUEST, CALL])
        @Retention(
            AnnotationRetention.SOURCE
        )
        @Target(AnnotationTarget.TYPE)
        annotation class LastMessageType
    }

    override fun getItemId(position: Int): Long {
        // The id is the hash of roomId, and a null roomId gives 0. Two different roomIds can share
        // a hash and therefore the same id.
        return getItem(position).roomId?.hashCode()?.toLong() ?: 0L
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        // viewType is ignored, so every row uses the same layout and handler.
        return ChatViewHolder(
            ItemChatRoomBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            handler
        )
    }

}
