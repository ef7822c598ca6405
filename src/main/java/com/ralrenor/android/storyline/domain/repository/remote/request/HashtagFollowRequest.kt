package com.ralrenor.android.storyline.domain.repository.remote.request

/**
 * The hashtag to follow or unfollow, without its "#".
 */
class HashtagFollowRequest {
    var content: String? = null
}
