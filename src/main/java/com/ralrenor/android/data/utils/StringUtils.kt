package com.ralrenor.android.data.utils

/**
 * Returns null for an empty list or all-empty strings; whitespace counts, so ["", " ", "a"] gives
 * " ".
 */
fun List<String>.getFirstNotEmpty(): String? {
    for (i in this) {
        if (i.isNotEmpty()) {
            return i
        }
    }
    return null
}
