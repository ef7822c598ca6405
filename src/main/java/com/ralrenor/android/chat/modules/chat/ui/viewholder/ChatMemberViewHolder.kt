/*
 * Binds one contact into a chat member row. The name is shown as spannable text, and the first
 * case-insensitive match of the search query in it is made bold. The avatar is loaded from the
 * username, and a tap reports the contact to the handler.
 */
package com.ralrenor.android.chat.modules.chat.ui.viewholder

import android.graphics.Typeface
import android.text.Spannable
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.databinding.ItemChatMemberBinding
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.modules.chat.viewmodel.OnChatMemberClickListener
import com.ralrenor.android.chat.util.ImgHelper
import com.ralrenor.android.chat.util.StringUtils
import java.util.Locale

class ChatMemberViewHolder(
    private val itemChatMemberBinding: ItemChatMemberBinding,
    private val handler: OnChatMemberClickListener
) : RecyclerView.ViewHolder(itemChatMemberBinding.root) {

    /**
     * Lowercases both strings with Locale.US and bolds currentSearchQuery.length characters from
     * the first match. For example, "Anna Smith" with "SMI" gives index 5 and bolds 5 to 8. A
     * blank query or no match adds no span.
     */
    private fun highlightSearchQueryInUserName(userName: CharSequence, currentSearchQuery: String) {
        if (!StringUtils.isBlank(currentSearchQuery)) {
            val searchQueryStartingIndex = userName.toString().lowercase(Locale.US)
                .indexOf(currentSearchQuery.lowercase(Locale.US))
            if (searchQueryStartingIndex != -1) {
                (userName as Spannable).setSpan(
                    StyleSpan(Typeface.BOLD),
                    searchQueryStartingIndex,
                    searchQueryStartingIndex + currentSearchQuery.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    fun bind(chatMember: ContactListItem, currentSearchQuery: String) {
        itemChatMemberBinding.memberName.setText(
            chatMember.userData?.name ?: "",
            TextView.BufferType.SPANNABLE
        )

        // Must run after setText, because it styles the buffer that setText created. A null name
        // becomes an empty string.
        highlightSearchQueryInUserName(
            itemChatMemberBinding.memberName.text,
            currentSearchQuery
        )

        ImgHelper.showRoomImage(
            itemChatMemberBinding.memberAvatar,
            ImgHelper.getSingleAvatarURL(chatMember.userData?.username),
            isCircleCrop = true,
            forceRefresh = false
        )

        // Set again on every bind, so a recycled row reports the contact it now shows.
        itemView.setOnClickListener {
            handler.onChatMemberSelected(chatMember)
        }
    }
}
