package com.ralrenor.android.data.errors

import java.io.IOException

/**
 * A class to represent an error from the server
 */
class ServerError(private val errorCode: Int, message: String) : IOException(message)
