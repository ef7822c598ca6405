package com.ralrenor.android.core.coroutines

import java.util.concurrent.CancellationException

/**
 * Any Exception but a cancellation thrown by call comes back as Result.Error; cancellations and
 * Errors still propagate.
 */
suspend fun <T> safeApiCall(call: suspend () -> Result<T>): Result<T> = try {
    call.invoke()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.Error(e)
}
