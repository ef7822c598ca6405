/*
 * Loads the stickers of the selected category from StickersRepository and publishes them to
 * _stickers for the picker.
 */
package com.ralrenor.android.chat.modules.chat.viewmodel

import com.ralrenor.android.chat.domain.repository.StickersRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatViewModel.onStickerCategorySelectedAction(stickerCategory: String) {

    val stickers = StickersRepository.getStickersByCategory(stickerCategory)
    // Only the assignment is done on Main. The repository call runs on the caller's dispatcher.
    withContext(Dispatchers.Main) { _stickers.value = stickers }

}
