package com.ralrenor.android.storyline.domain.repository.remote.safecall

/**
 * A sealed class representing the result of an operation.
 *
 * @param T Type of value returned
 */
sealed class Result<out T> {
    /**
     * An instance of [Result] that contains a value.
     *
     * @property data Any value returned after retrieving data
     */
    data class Success<out T : Any>(val data: T) : Result<T>()

    /**
     * A generic instance of [Result] that represents an error.
     *
     * @property code Value of an associated error code
     * @property message Optional error message
     */
    data class Error(val code: Int, val message: String?) : Result<Nothing>()
}
