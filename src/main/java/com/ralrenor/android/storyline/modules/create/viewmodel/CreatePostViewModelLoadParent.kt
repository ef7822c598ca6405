/*
 * Publishes a parent post and enables the next button on the creation screen.
 */
package com.ralrenor.android.storyline.modules.create.viewmodel

import com.ralrenor.android.storyline.domain.repository.room.entity.Post

internal fun CreatePostViewModel.publishPostParent(post: Post) {
    _postParentLiveData.setValue(post)
    _isNextButtonCreatePostEnabled.setValue(true)

}
