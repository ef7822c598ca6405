/*
 * LinearLayoutManager whose smooth scrolls run at a fixed physical speed and, when scrolling
 * vertically, stop with the target item aligned to the start of the list. smoothScrollToPosition
 * builds an anonymous TopSnappedSmoothScroller that adds the speed rule, sets its target and hands
 * it to startSmoothScroll. The inner scroller asks the enclosing manager for the scroll direction.
 */
package com.ralrenor.android.chat.base.ui.view

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller

class SmoothScrollLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller: TopSnappedSmoothScroller =
            object : TopSnappedSmoothScroller(recyclerView.context) {
                // Scroll toward the target position, following the layout's direction
                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    return super.computeScrollVectorForPosition(targetPosition)
                }

                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // Milliseconds per pixel is scaled by screen density so an inch always takes
                    // 110 ms: at 440 dpi this is 0.25 ms per pixel, so 440 pixels take 110 ms.
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
                }
            }
        // The target position has to be set before the scroller is started.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /**
     * Inner so it can reach the enclosing manager's direction vector, and open so the anonymous
     * subclass can override the speed.
     */
    open inner class TopSnappedSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@SmoothScrollLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
        }

        /**
         * Only vertical scrolls snap to the start; horizontal alignment keeps the
         * LinearSmoothScroller default.
         */
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 110f
    }
}
