/*
 * Callbacks that feed holders and FeedAdapter raise for user actions on posts and for loading
 * further pages.
 */
package com.ralrenor.android.storyline.base.ui.feed

import com.ralrenor.android.storyline.domain.repository.room.entity.Post

interface OnFeedAdapterListener {

    fun onEditPost(item: Post?)

    fun onPinPost(item: Post?)

    fun onUnpinPost(item: Post?)

    fun onDeletePost(item: Post?)

    fun onReportAbuse(item: Post?)

    fun onCreatePost(parentPost: Post?)

    fun onClickedPost(item: Post)

    fun onLikeChanged(item: Post, value: Boolean)

    fun onAvatarClicked(userId: String?)

    fun onNameClicked(userId: String?)

    fun onLinkClicked(item: Post, link: String)

    fun onImageClicked(item: Post, imageId: String)

    /**
     * Returns whether a page load was started; FeedAdapter hides its loading row when this returns
     * false, and calls the user variant below instead when it shows a user's posts.
     */
    fun startLoadingNextPage(): Boolean

    fun startLoadingUserNextPage(): Boolean
}
