package com.ralrenor.android.storyline.domain.repository.remote.response

import com.ralrenor.android.storyline.domain.model.PostItem

/**
 * The JSON array the server answers with; paging travels in the X-Pagination headers.
 */
class ListPostsResponse : ArrayList<PostItem>()
