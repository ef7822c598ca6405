/*
 * Interface with no methods; VideoCallPresenter holds one as its view.
 */
package com.ralrenor.android.presentation.ui.calls

interface VideoCallView {

}
