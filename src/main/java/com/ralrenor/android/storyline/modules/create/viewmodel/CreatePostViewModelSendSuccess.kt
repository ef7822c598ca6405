package com.ralrenor.android.storyline.modules.create.viewmodel

internal fun CreatePostViewModel.markSendSuccess() {
    // Status 1 marks success, while handleSendResult posts -1 for failure.
    _statusSend.setValue(1)
}
