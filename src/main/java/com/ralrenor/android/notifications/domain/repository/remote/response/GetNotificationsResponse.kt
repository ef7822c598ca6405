/*
 * Response body for a notifications fetch, typed as a list of NotificationItem so a JSON array
 * maps straight onto it. Every override here only calls the ArrayList implementation and adds no
 * behavior of its own.
 */
package com.ralrenor.android.notifications.domain.repository.remote.response

import com.ralrenor.android.notifications.domain.model.NotificationItem

class GetNotificationsResponse : ArrayList<NotificationItem>() {
    override fun contains(element: NotificationItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: NotificationItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: NotificationItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): NotificationItem {
        return super.removeAt(index)
    }

    override fun remove(element: NotificationItem): Boolean {
        return super.remove(element)
    }
}
