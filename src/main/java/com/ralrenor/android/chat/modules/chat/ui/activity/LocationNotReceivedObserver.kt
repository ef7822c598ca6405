/*
 * Observes a Boolean and, on every change whatever its value, opens an alert whose positive button
 * sends the user to location settings through the view model.
 */
package com.ralrenor.android.chat.modules.chat.ui.activity

import androidx.lifecycle.Observer
import com.ralrenor.android.chat.R

internal class LocationNotReceivedObserver(private val activity: ChatActivity) : Observer<Boolean> {

	override fun onChanged(isReceived: Boolean?) {
		activity.openAlertDialog(R.string.location_chooser_dlg_lbl_static_title_location_not_received,
				R.string.location_chooser_dlg_lbl_static_message_location_not_received,
			R.string.location_chooser_dlg_lbl_static_permission_positive_answer,
				R.string.def_lbl_cancel,
				handler = {
					activity.chatViewModel.goToLocationSettings()
				})
	}

}
