/*
 * Every hook has an empty default body, so implementers override only those they need.
 */
package com.ralrenor.android.chat.domain.model

interface OnCreateRoomCallback {
    fun onRoomCreated(roomId: String) {

    }

    fun onClickReply() {

    }

    fun onClickDelete() {

    }

    fun onCopyMessage() {

    }
}
