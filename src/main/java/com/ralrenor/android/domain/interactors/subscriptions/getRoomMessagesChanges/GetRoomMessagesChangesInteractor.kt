/*
 * Contract for starting a subscription to one room's message changes, by room id.
 */
package com.ralrenor.android.domain.interactors.subscriptions.getRoomMessagesChanges

interface GetRoomMessagesChangesInteractor {
    fun runTask(roomId:String)
}
