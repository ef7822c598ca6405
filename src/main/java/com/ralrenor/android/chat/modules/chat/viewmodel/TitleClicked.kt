/*
 * Opens the contact profile of the friend whose username equals roomName. The friend list is
 * looked up on Dispatchers.IO.
 */
package com.ralrenor.android.chat.modules.chat.viewmodel

import com.ralrenor.android.chat.di.ManagerChat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatViewModel.onTitleClickedAction() {
    val userId = withContext(Dispatchers.IO) {
        // The result is null when there is no provider, no friend matches, or the match has no
        // user data or id. The first match wins.
        ManagerChat.provider?.getFriends()?.firstOrNull { it.userData?.username == roomName }?.userData?.id
    }
    // A null id is turned into an empty string, so the navigator is always called.
    navigator.goToContactProfile(userId ?: "")
}
