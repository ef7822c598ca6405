/*
 * Binds one already-selected chat room row: an avatar from the username, the display name, and a
 * check mark. bindItem stores the item first, and the two setters then read it, so they only make
 * sense after that assignment.
 */
package com.ralrenor.android.presentation.adapter.externalSharing.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.R
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.presentation.models.ForwardSelectedListItem

class ExternalSelectedSharingViewHolder(item: View): RecyclerView.ViewHolder(item){
        /**
         * Set only by bindItem, so the null checks in the setters pass whenever they run from
         * there.
         */
        private var currentItem: ForwardSelectedListItem? = null
        private fun setAvatarItem() {
                if (currentItem != null) {
                        // A null username falls back to an empty string before it reaches
                        // UtilsAvatar.showAvatar.
                        val name = currentItem!!.username ?: ""
                        val ivAvatar = itemView.findViewById<ImageView>(R.id.iv_user_avatar)
                        UtilsAvatar.showAvatar(name, ivAvatar)

                        // The check icon is set visible on every bind, and nothing here hides it.
                        val ivCheck = itemView.findViewById<ImageView>(R.id.iv_check)
                        ivCheck.visibility = View.VISIBLE

                }
        }

        private fun setNameItem() {
                if (currentItem != null) {
                        val tvName = itemView.findViewById<TextView>(R.id.tv_user_name)
                        tvName.text = currentItem!!.name
                }
        }

        fun bindItem(item: ForwardSelectedListItem){
                currentItem = item
                setAvatarItem()
                setNameItem()
        }
}
