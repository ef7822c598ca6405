/*
 * Creating a CallManager registers a phone account with the telecom system as a side effect; the
 * instance keeps no state afterwards.
 */
package com.ralrenor.android.presentation.ui.calls.manager

import android.content.ComponentName
import android.content.Context
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import com.ralrenor.android.R
import com.ralrenor.android.services.TelecomConnectionService

/**
 * Registers the app's self-managed phone account, through which the system hands the app's calls to
 * TelecomConnectionService.
 */
class CallManager(context: Context) {

    init {
        // The handle joins TelecomConnectionService with a fixed id, so every CallManager refers
        // to the same account.
        val handle = PhoneAccountHandle(ComponentName(context, TelecomConnectionService::class.java), ACCOUNT_ID)
        val account = PhoneAccount.builder(handle, context.getString(R.string.app_name))
            .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED)
            .build()
        // When getSystemService returns null, registration is skipped without an error.
        context.getSystemService(TelecomManager::class.java)?.registerPhoneAccount(account)
    }

    companion object {
        private const val ACCOUNT_ID = "ralrenor_calls"
    }
}
