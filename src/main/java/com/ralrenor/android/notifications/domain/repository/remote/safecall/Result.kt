/*
 * Outcome of a remote call: Success wraps data, while Error, typed Nothing, fits any Result<T>.
 */
package com.ralrenor.android.notifications.domain.repository.remote.safecall

sealed class Result<out T> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val code: Int, val message: String?) : Result<Nothing>()
}
