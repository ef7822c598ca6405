/*
 * No-argument callback that does nothing when invoked.
 */
package com.ralrenor.android.chat.modules.chat.ui.activity

internal object EmptyAlertHandler : () -> Unit {

	override fun invoke() {
	}
}
