package com.ralrenor.android.domain.interactors.chat.sendPendingMessages

/**
 * Implementations decide when sending happens; no arguments or callback are taken.
 */
interface SendPendingMessagesInteractor {
    /** Send all pending messages */
    fun runTask()
}
