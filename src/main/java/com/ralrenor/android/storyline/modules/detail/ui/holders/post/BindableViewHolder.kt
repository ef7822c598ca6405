/*
 * A contract for post holders: a Post is bound either as the parent post or with an optional
 * parent view.
 */
package com.ralrenor.android.storyline.modules.detail.ui.holders.post

import android.view.View
import com.ralrenor.android.storyline.domain.repository.room.entity.Post

interface BindableViewHolder {

    fun onBindPostAsParent(item: Post)

    fun onBindViewHolder(item: Post, viewPostParent: View?)
}
