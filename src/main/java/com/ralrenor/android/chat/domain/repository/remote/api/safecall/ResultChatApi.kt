/*
 * Wraps an API outcome: Success carries non-null data, and Error, a ResultChatApi<Nothing>, fits
 * any T through the out variance.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.safecall

sealed class ResultChatApi<out T : Any> {

    data class Success<out T : Any>(val data: T) : ResultChatApi<T>()

    data class Error(val code: Int, val message: String?) : ResultChatApi<Nothing>()
}
