package com.ralrenor.android.core.coroutines

/**
 * Any Exception thrown by call comes back as Result.Error; Errors still propagate.
 */
suspend fun <T> safeApiCall(call: suspend () -> Result<T>): Result<T> = try {
    call.invoke()
} catch (e: Exception) {
    Result.Error(e)
}
