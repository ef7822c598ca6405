/*
 * Mutable university record whose equality and hashing use both id and name.
 */
package com.ralrenor.android.storyline.domain.model

data class University(
    var id: Int,
    var name: String
)
