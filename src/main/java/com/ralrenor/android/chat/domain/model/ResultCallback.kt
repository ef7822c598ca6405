package com.ralrenor.android.chat.domain.model

/**
 * Callback that allows you to notify the UI about the success or error of an operation.
 * @param T the type of the data delivered on success.
 */
interface ResultCallback<T> {
    fun success(data: T)
    /**
     * Failures arrive as an integer code, not as an exception.
     */
    fun error(error: Int)
}
