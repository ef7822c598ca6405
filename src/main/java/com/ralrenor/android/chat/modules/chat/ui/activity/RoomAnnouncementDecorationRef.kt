/*
 * Reads and writes ChatActivity's announcementsItemDecoration, the field also behind the admin and
 * intercept-touch refs, so a value set here is shared.
 */
package com.ralrenor.android.chat.modules.chat.ui.activity

import com.ralrenor.android.chat.modules.chat.ui.decoration.AnnouncementsItemDecoration

internal class RoomAnnouncementDecorationRef(private val activity: ChatActivity) {

	fun get(): AnnouncementsItemDecoration? {
		return activity.announcementsItemDecoration
	}

	fun set(value: AnnouncementsItemDecoration) {
		activity.announcementsItemDecoration = value
	}

}
