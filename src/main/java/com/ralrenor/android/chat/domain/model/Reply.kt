/*
 * Immutable reply data: nullable author and description plus an integer reply type.
 */
package com.ralrenor.android.chat.domain.model

data class Reply(val authorName: String?, val description: String?, val replyType: Int)
