/*
 * During an active search, scrolls the message list to its last item when the layout shrinks while
 * one of the final six items is visible.
 */
package com.ralrenor.android.chat.modules.chat.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

internal class ChatMessagesLayoutChangeListener(private val activity: ChatActivity) : View.OnLayoutChangeListener {

	override fun onLayoutChange(
		v: View?, left: Int, top: Int, right: Int, bottom: Int,
		oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
	) {
		if (activity.chatViewModel.isSearchingActive()) {
			activity.binding.rvMessages.postDelayed(
				{
					val mLayoutManager = activity.binding.rvMessages.layoutManager as LinearLayoutManager
					// With 20 items, a last visible position of 14 or more counts as near the
					// bottom.
					val isScrolledToBottom: Boolean = mLayoutManager.findLastVisibleItemPosition() >=
						activity.chatMessagesAdapter.getItemCount() - 6
					// A bottom below oldBottom means the view shrank; the count check keeps
					// position -1 from being targeted.
					if (bottom < oldBottom && isScrolledToBottom && activity.chatMessagesAdapter
							.getItemCount() > 0
					) {
						activity.binding.rvMessages.smoothScrollToPosition(
							activity.chatMessagesAdapter.getItemCount() - 1
						)
					}
				}, 100
			)
		}
	}
}
