/*
 * A contract for comment holders that fill their views from one Comment.
 */
package com.ralrenor.android.storyline.modules.detail.ui.holders.comment

import com.ralrenor.android.storyline.domain.repository.room.entity.Comment

interface CommentBindableViewHolder {

    fun onBindViewHolder(item: Comment)
}
