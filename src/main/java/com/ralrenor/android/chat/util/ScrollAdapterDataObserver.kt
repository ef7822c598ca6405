/*
 * Runs a scroll callback when items are inserted into an adapter. It always runs on the first
 * insertion. After that it runs only while the first visible position is below 5: position 3
 * triggers a scroll, position 12 does not.
 */
package com.ralrenor.android.chat.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollAdapterDataObserver(
    private val linearLayoutManager: LinearLayoutManager,
    private val scrollCallback: Runnable
) : RecyclerView.AdapterDataObserver() {
    private var hasLoadedFirstItem = false

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (!hasLoadedFirstItem) {
            scrollCallback.run()
            hasLoadedFirstItem = true
        } else if (linearLayoutManager.findFirstVisibleItemPosition() < 5) {
            scrollCallback.run()
        }
    }
}
