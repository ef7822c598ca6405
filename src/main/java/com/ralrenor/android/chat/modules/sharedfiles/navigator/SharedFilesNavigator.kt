/*
 * Closes the shared-files screen by finishing the activity it wraps; SharedFilesActivity passes
 * itself in.
 */
package com.ralrenor.android.chat.modules.sharedfiles.navigator

import androidx.appcompat.app.AppCompatActivity

class SharedFilesNavigator(
    val activity: AppCompatActivity
) {

    fun goToFinish() {
        activity.finish()
    }
}
