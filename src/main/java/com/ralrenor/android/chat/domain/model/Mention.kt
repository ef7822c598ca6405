/*
 * A mentioned user's name and username, with a start position that can be changed.
 */
package com.ralrenor.android.chat.domain.model

data class Mention(val name: String, val username: String, var startPosition: Int)
