/*
 * Reads the stored space id and asks the repository for that space's name. On success it caches
 * the name in preferences and shows it; otherwise it shows an error. Only the display calls move
 * to the main thread, so the preference write runs in the caller's context.
 */
package com.ralrenor.android.chat.modules.chat.viewmodel

import com.ralrenor.android.privatespaces.domain.model.Space
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import com.ralrenor.android.privatespaces.domain.repository.remote.safecall.ResultPrivateSpace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatViewModel.loadSpaceName() {
    val spaceId = SharedPreferencesPrivateSpaces.spaceId
    val currentSpaceName = privateSpacesRepository.getCurrentSpaceName(spaceId)
    when (currentSpaceName) {
        is ResultPrivateSpace.Success -> {
            val spaceName = (currentSpaceName.data as Space).name
            SharedPreferencesPrivateSpaces.setCurrentSpaceName(spaceName)
            withContext(Dispatchers.Main) {
                showSpaceName(spaceName)
            }
        }
        else -> {
            withContext(Dispatchers.Main) {
                showSpaceNameError()
            }
        }
    }
}
