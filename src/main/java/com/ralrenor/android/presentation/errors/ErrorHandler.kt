/*
 * Turns a Throwable into a user-facing message and hands it to a callback, which does nothing by
 * default.
 */
package com.ralrenor.android.presentation.errors

import android.content.Context

import com.ralrenor.android.R

import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

class ErrorHandler(private val context: Context) {
    fun handleError(exception: Throwable, messageListener: (message: String)-> Unit = {}) {
        // The type checks come first, so a timeout or unknown host gets its fixed string even when
        // the exception carries its own message.
        when {
            exception is TimeoutException -> messageListener(context.getString(R.string.timeout_error))
            exception is UnknownHostException -> messageListener(context.getString(R.string.network_error))
            exception.message.isNullOrEmpty() -> messageListener(context.getString(R.string.error_generic))
            else -> messageListener(exception.message.toString())
        }
    }
}
