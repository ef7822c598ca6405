/*
 * Reports a successful unpin by posting true to the unpin status.
 */
package com.ralrenor.android.storyline.modules.detail.viewmodel

fun DetailViewModel.unpinSucceeded() {
    _statusUnpinPostForCurrentUser.postValue(true)
}
