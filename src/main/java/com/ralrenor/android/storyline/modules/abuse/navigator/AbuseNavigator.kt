/*
 * Gives view-model code a way to close the dialog it wraps, even after the state is saved.
 */
package com.ralrenor.android.storyline.modules.abuse.navigator

import androidx.fragment.app.DialogFragment

class AbuseNavigator(private val dialog: DialogFragment) {
    fun dismiss() {
        dialog.dismissAllowingStateLoss()
    }
}
