/*
 * Returns the first non-empty string in the list, or null.
 */
package com.ralrenor.android.data.utils

fun List<String>.getFirstNotEmpty(): String? {
    for (value in this) {
        if (value.isNotEmpty()) {
            return value
        }
    }
    return null
}
