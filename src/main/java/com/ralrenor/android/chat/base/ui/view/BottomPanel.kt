package com.ralrenor.android.chat.base.ui.view

import android.view.View
import java.util.LinkedList

class BottomPanel private constructor(private val view: View) {
    fun getHeight(): Int {
        return view.height
    }

    fun isVisible(): Boolean {
        // INVISIBLE and GONE both count as not visible.
        return view.visibility == View.VISIBLE
    }

    companion object {
        /**
         * @param views Array of views to be wrapped into a BottomPanel instance.
         * @return [List] of bottom panel wrappers of the input array of the views.
         */
        fun wrap(vararg views: View): List<BottomPanel> {
            // One wrapper per view, in argument order; passing no views gives an empty list.
            val result: MutableList<BottomPanel> = LinkedList<BottomPanel>()
            for (view in views) {
                result.add(BottomPanel(view))
            }
            return result
        }
    }
}
