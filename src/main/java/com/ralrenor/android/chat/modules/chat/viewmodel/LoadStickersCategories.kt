/*
 * Fetches the sticker categories from StickersRepository, then publishes them to
 * _stickersCategories.
 */
package com.ralrenor.android.chat.modules.chat.viewmodel

import com.ralrenor.android.chat.domain.repository.StickersRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatViewModel.loadStickersCategoriesAction() {
    val stickersCategories = StickersRepository.getStickersCategories()
    // The fetch runs on the caller's dispatcher, and only the assignment moves to Main, so
    // observers are updated on the UI thread.
    withContext(Dispatchers.Main) { _stickersCategories.value = stickersCategories }
}
