package com.ralrenor.android.storyline.modules.create.viewmodel

internal fun CreatePostViewModel.markSendSuccess() {
    // SUCCESS marks success, while handleSendResult posts ERROR for failure.
    _statusSend.setValue(CreatePostViewModel.SEND_STATUS_SUCCESS)
}
