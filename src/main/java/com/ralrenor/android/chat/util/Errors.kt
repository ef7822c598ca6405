package com.ralrenor.android.chat.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

class Errors {

    companion object {
        /**
         * Logs the exception to Crashlytics
         *
         * @param e The exception to log
         */
        @JvmStatic fun logCrashlytics(e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // The stack trace is also printed to standard error.
            e.printStackTrace()
        }

    }
}
