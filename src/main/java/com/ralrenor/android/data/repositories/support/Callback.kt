/*
 * Single-method listener that receives one result of type T.
 */
package com.ralrenor.android.data.repositories.support

interface Callback<T> {
    fun onResult(data: T)
}
