package com.ralrenor.android.domain.models

/**
 * A country of the sign-up list; two countries are the same when their ids are.
 */
class Country {
    var id: Int = 0
    var name: String? = null
    var countryShortCode: String? = null
    var platformShortCode: String? = null
    var platformId: Int = 0
    var isSelected: Boolean = false

    override fun equals(other: Any?): Boolean = other is Country && other.id == id

    override fun hashCode(): Int = id
}
