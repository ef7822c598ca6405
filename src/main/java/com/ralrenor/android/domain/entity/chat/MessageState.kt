package com.ralrenor.android.domain.entity.chat

/**
 * Define the message delivery state
 */
enum class MessageState {
    FAIL,
    TO_SEND,
    READ,
    SENT,
    RECEIVED,
    /**
     * Deletion is tracked per scope: own side versus all participants.
     */
    DELETED_FOR_OWN,
    DELETED_FOR_ALL
}
