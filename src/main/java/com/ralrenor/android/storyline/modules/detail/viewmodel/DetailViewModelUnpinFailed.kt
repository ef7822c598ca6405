/*
 * Reports a failed unpin by posting false to the unpin status.
 */
package com.ralrenor.android.storyline.modules.detail.viewmodel

fun DetailViewModel.unpinFailed() {
    _statusUnpinPostForCurrentUser.postValue(false)
}
