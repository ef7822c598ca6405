/*
 * Call outcome: Success wraps non-null data, while Error carries a code and optional message and,
 * typed Nothing, fits any ResultPrivateSpace<T>.
 */
package com.ralrenor.android.privatespaces.domain.repository.remote.safecall

sealed class ResultPrivateSpace<out T : Any> {
    data class Success<out T : Any>(val data: T) : ResultPrivateSpace<T>()
    data class Error(val code: Int, val message: String? = null) : ResultPrivateSpace<Nothing>()
}
