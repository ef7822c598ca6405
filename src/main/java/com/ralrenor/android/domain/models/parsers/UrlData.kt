/*
 * Holds a link's title, description and image link as plain strings.
 */
package com.ralrenor.android.domain.models.parsers

data class UrlData(
    val title: String,
    val description: String,
    val linkImage: String
)
