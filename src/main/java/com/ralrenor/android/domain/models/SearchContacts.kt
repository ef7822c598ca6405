package com.ralrenor.android.domain.models

/**
 * What a user search looks for; unset fields are sent empty.
 */
class SearchContacts {
    var email: String? = null
    var name: String? = null
    var surname: String? = null
    var username: String? = null
}
