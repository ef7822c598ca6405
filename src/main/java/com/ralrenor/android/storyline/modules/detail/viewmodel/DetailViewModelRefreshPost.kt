/*
 * Replaces the held post with a refreshed one, and null clears it.
 */
package com.ralrenor.android.storyline.modules.detail.viewmodel

import com.ralrenor.android.storyline.domain.repository.room.entity.Post

internal fun DetailViewModel.setRefreshedPost(post: Post?) {
    this._post.value = post
}
