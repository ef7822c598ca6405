/*
 * Binds one group row in the forwarding list on the item_external_sharing layout it shares with
 * contact rows. It shows an avatar from name, a title from fullName and a fixed group subtitle.
 * bindItem stores the item before the three setters read it.
 */
package com.ralrenor.android.presentation.adapter.externalSharing.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.R
import com.ralrenor.android.chat.domain.model.Group
import com.ralrenor.android.chat.util.UtilsAvatar

class ForwardGroupViewHolder (item: View): RecyclerView.ViewHolder(item){
        private var currentItem: Group? = null
        private var currentPos: Int = 0

        private fun setAvatarItem() {
                if (currentItem != null) {
                        // The avatar uses name while the title uses fullName; a null name falls
                        // back to an empty string before UtilsAvatar.showAvatar.
                        val name = currentItem!!.name ?: ""
                        val ivAvatar = itemView.findViewById<ImageView>(R.id.iv_room_image)
                        UtilsAvatar.showAvatar(name, ivAvatar)

                }
        }

        private fun setNameItem() {
                if (currentItem != null) {
                        val tvName = itemView.findViewById<TextView>(R.id.tv_lbl_room_name)
                        tvName.text = currentItem!!.fullName

                }
        }

        private fun setSubtitle() {
                if (currentItem != null) {
                        // The type icon that contact rows use for roles is hidden, so the subtitle
                        // is only the group label.
                        itemView.findViewById<ImageView>(R.id.iv_type_icon).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tv_room_subtitle_sharing).text = itemView.resources.getString(R.string.def_lbl_group)

                }
        }

        /**
         * Called by ForwardGroupsAdapter on each bind. All three setters rewrite their views every
         * time, so a reused row shows only the new group's avatar, title and subtitle.
         */
        fun bindItem(item: Group, position: Int){
                currentPos = position
                currentItem = item
                setAvatarItem()
                setNameItem()
                setSubtitle()
        }

}
