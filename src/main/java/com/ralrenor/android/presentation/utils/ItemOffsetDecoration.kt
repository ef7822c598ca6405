/*
 * Gives each RecyclerView item the same offset on all four sides. Neighbouring items therefore sit
 * twice the offset apart, while items at the edge are one offset from the edge.
 */
package com.ralrenor.android.presentation.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemOffsetDecoration(private val mItemOffset: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Overwrites whatever offsets the superclass call set.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset)
    }
}
