/*
 * Holds one chosen forward target, with every field nullable.
 */
package com.ralrenor.android.presentation.models

import com.ralrenor.android.chat.domain.model.ChatRoomListItem

data class ForwardSelectedListItem(
    val id: String?,
    val name: String?,
    val roomId: String?,
    val username: String?,
    val image: String?,
    val type: ChatRoomListItem.ChatRoomType?,
)
