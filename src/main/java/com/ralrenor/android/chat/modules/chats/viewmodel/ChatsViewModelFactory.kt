/*
 * Builds a ChatsViewModel around the given navigator for whatever class the provider requests,
 * then casts it to that type.
 */
package com.ralrenor.android.chat.modules.chats.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrenor.android.chat.modules.chats.navigator.ChatsNavigator

class ChatsViewModelFactory(private val navigator: ChatsNavigator) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ChatsViewModel(navigator) as T
    }
}
