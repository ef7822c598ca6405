/*
 * Contract for feed holders binding a Post in the list or as a parent.
 */
package com.ralrenor.android.storyline.base.ui.feed.holders

import android.view.View
import com.ralrenor.android.storyline.domain.repository.room.entity.Post

interface BindableViewHolder {
    fun onBindViewHolder(item: Post, viewPostParent: View?)
    fun onBindPostAsParent(item: Post)
}
