/*
 * Drives a chat list's scroll button and floating date label from RecyclerView scroll events.
 * onScrollStateChanged toggles the button, schedules the label to fade two seconds after scrolling
 * stops, and recomputes the label. onScrolled recomputes the label only while it is visible.
 * checkCurrentDate reads the last visible message's timestamp and calls showDate or hideDate,
 * which fade the label's alpha.
 */
package com.ralrenor.android.chat.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ralrenor.android.chat.modules.chat.ui.adapter.ChatMessagesAdapter

class OnScrollMessagesListener(
    private val context: Context,
    private val linearLayoutManager: LinearLayoutManager,
    private val chatMessagesAdapter: ChatMessagesAdapter,
    private val button: FloatingActionButton,
    private val date: TextView
) :
    RecyclerView.OnScrollListener() {

    /**
     * Holds the latest scroll state. The delayed hide reads it, so the hide does nothing if
     * scrolling resumed within the two seconds.
     */
    private var currentScrollingState: Int = 0

    private fun checkCurrentDate() {
        val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastPosition = linearLayoutManager.findLastVisibleItemPosition()
        // The label shows the day of the last visible item. If that item is null or has a zero
        // timestamp, the label is hidden.
        val chatMessage = chatMessagesAdapter.getItemAtPosition(lastPosition)

        if (chatMessage != null && chatMessage.messageMainData.dateTimestamp > 0) {
            // The date is shown only for a message not sent today and only when the first visible
            // position is above 1. For example, first position 1 with an older message still hides
            // it.
            if (!UtilsDate.isSameDayTs(chatMessage.messageMainData.dateTimestamp, System.currentTimeMillis()) && firstPosition > 1) {
                date.text = UtilsDate.getFormatDateDayMonthYearShortTs(
                    chatMessage.messageMainData.dateTimestamp,
                    context
                )
                showDate()
            } else {
                hideDate()
            }
        } else {
            hideDate()
        }
    }

    private fun hideDate() {
        date.animate().alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    // Visibility changes only after the fade completes, so onScrolled stops
                    // rechecking once the label is fully hidden.
                    date.visibility = View.GONE
                }
            })
    }

    private fun showDate() {
        date.animate().alpha(1f)
            .setListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    date.visibility = View.VISIBLE
                }
            })
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
        currentScrollingState = newState

        // Seeing position 0, or -1 when no item is visible, hides the button.
        if (firstPosition < 1) {
            button.hide()
        } else {
            button.show()
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (currentScrollingState == RecyclerView.SCROLL_STATE_IDLE) {
                    hideDate()
                }
            }, 2000)
        }

        checkCurrentDate()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        //On check quand la date est visible
        if (date.visibility == View.VISIBLE) {
            checkCurrentDate()
        }
    }


}
