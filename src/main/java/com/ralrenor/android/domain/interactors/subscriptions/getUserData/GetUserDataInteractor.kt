/*
 * Declares the single entry point that starts a subscription to user data.
 */
package com.ralrenor.android.domain.interactors.subscriptions.getUserData

interface GetUserDataInteractor {
    fun subscribeUserData()
}
