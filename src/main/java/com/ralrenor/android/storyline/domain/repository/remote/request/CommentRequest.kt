/*
 * Body for createComment and editComment; Gson omits null fields.
 */
package com.ralrenor.android.storyline.domain.repository.remote.request

class CommentRequest(var content: String? = null, var parentId: String? = null)
