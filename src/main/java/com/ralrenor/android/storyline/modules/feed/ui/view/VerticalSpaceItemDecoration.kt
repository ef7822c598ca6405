/*
 * Gives each RecyclerView item the same space above and below. Two neighbours therefore end up a
 * full 16dp apart, while the first and last items get half that at the list edges.
 */
package com.ralrenor.android.storyline.modules.feed.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpaceItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val verticalSpaceHeight: Int

    init {
        verticalSpaceHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics
        ).toInt() / 2
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = verticalSpaceHeight
        outRect.bottom = verticalSpaceHeight
    }
}
