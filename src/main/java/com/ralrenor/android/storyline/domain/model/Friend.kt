/*
 * Holds a user's profile fields; all are mutable and nullable except verified, which defaults to
 * false.
 */
package com.ralrenor.android.storyline.domain.model

data class Friend(
	var name: String? = null,
	var username: String? = null,
	var userId: String? = null,
	var role: String? = null,
	var verified: Boolean = false,
	var firstname: String? = null,
	var lastname: String? = null,
	var email: String? = null,
	var avatar: String? = null
)
