/*
 * Exception type that carries only a message describing a failed response.
 */
package com.ralrenor.android.data.exceptions

class ResponseErrorException(message: String) : Exception(message)
