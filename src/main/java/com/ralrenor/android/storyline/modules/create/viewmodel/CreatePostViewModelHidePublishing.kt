/*
 * Asks the navigator to hide the create-post publishing dialog.
 */
package com.ralrenor.android.storyline.modules.create.viewmodel

internal fun CreatePostViewModel.hidePublishingDialog() {
    navigator.hideCreatePublishingDialog()
}
