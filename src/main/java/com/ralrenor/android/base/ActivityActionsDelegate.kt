/*
 * Holds the shared behaviour of every BaseActivity, which forwards its lifecycle callbacks, touch
 * events and socket callbacks here. On resume it checks the application status to route to the
 * maintenance view or offer an update. Once enableReconnectionHandling has set the flag, it
 * creates a reconnection bar and registers the activity with ReconnectionManager, and onPause
 * unregisters it. The socket callbacks pick which bar state to show from the manager's
 * reconnection mode.
 */
package com.ralrenor.android.base

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import com.ralrenor.android.R
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.data.managers.ReconnectionManager
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.presentation.customviews.MyReconnectionSnackbar
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.utils.DialogUtils
import com.ralrenor.android.presentation.utils.Utils

import androidx.core.view.MotionEventCompat

class ActivityActionsDelegate(private val activity: BaseActivity) {

    /**
     * Bar used for connection messages; it is rebuilt on each onResume while handling is on, and
     * the socket callbacks create it if it is still null.
     */
    private var mReconnectionBar: MyReconnectionSnackbar? = null
    /**
     * Set only by enableReconnectionHandling and never reset; all observer and bar work is gated
     * on it.
     */
    private var mIsHandlingReconnectionIssues = false
    private var progressDialog: DialogUtils? = null

    /**
     * Records in preferences that the update prompt was answered, so onResume stops offering it.
     */
    private fun alreadyRead() {
        SharedPreferencesManager.updateAvailableAsked(true)
    }

    private fun goToMaintenanceView(forceUpdate: Boolean) {
        Router.goToMaintenanceView(activity, forceUpdate)
    }

    private fun registerReconnectionObserver() {
        ReconnectionManager.getInstance().addObserver(activity)
    }

    private fun removeReconnectionObserver() {
        ReconnectionManager.getInstance().removeObserver(activity)
    }

    /**
     * Both non-null listeners dismiss the dialog and mark the prompt as answered; only the last
     * also calls updateApp, which finishes this activity.
     */
    private fun showRecommendUpdateDialog() {
        DialogUtils.openYesNoNeutralDialog(
                activity, -1, R.string.dialog_lbl_update_app_version_title, R.string.dialog_lbl_update_app_version_message,
                R.string.update_app_keep_version_text, -1, R.string.def_lbl_update,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    alreadyRead()
                }, null, DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            alreadyRead()
            updateApp()
        })
    }

    private fun updateApp() {
        Router.goToBrowserWithUrl(activity, "https://play.google.com/store/apps/details?id=com.ralrenor.android")
        activity.finish()
    }

    /**
     * Stops the activity from rotating with the device sensor.
     */
    fun onCreate() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

    }

    fun onResume() {
        // A fresh bar replaces any earlier one on every resume, and the observer added here is
        // removed in onPause, so the two calls stay paired.
        if (mIsHandlingReconnectionIssues) {
            mReconnectionBar = MyReconnectionSnackbar(activity)
            registerReconnectionObserver()
        }
        // FORCE_UPDATE and MAINTENANCE both go to the maintenance view, with forceUpdate true only
        // for FORCE_UPDATE; NO_UPDATED offers the update dialog only until it has been answered.
        if (MyApplication.appInstance.appStatus === MyApplication.AppStatus.MAINTENANCE || MyApplication.appInstance.appStatus === MyApplication.AppStatus.FORCE_UPDATE) {
            goToMaintenanceView(MyApplication.appInstance.appStatus === MyApplication.AppStatus.FORCE_UPDATE)
        } else if (MyApplication.appInstance.appStatus === MyApplication.AppStatus.NO_UPDATED) {
            if (!SharedPreferencesManager.isUpdateAvailableAsked()) {
                showRecommendUpdateDialog()
            }
        }
        MyApplication.appInstance.activityVisible = true
        // Runs after the observer registration above, so a still-DISCONNECTED FOREGROUND state is
        // applied again with this activity in front.
        if (ReconnectionManager.getInstance().connectionStatus == ReconnectionManager.ConnectionStatus.DISCONNECTED &&
                ReconnectionManager.getInstance().reconnectionMode == ReconnectionManager.ReconnectionMode.FOREGROUND) {
            ReconnectionManager.getInstance().setDisconnected()
        }

    }

    fun onPause() {
        if (mIsHandlingReconnectionIssues) {
            removeReconnectionObserver()
        }
        MyApplication.appInstance.activityVisible = false

    }

    /**
     * In FOREGROUND mode the connected bar is always shown, creating the bar if needed; in other
     * modes it is shown only if the bar is visible, otherwise an existing bar is hidden.
     */
    fun onSocketConnected() {
        if (mIsHandlingReconnectionIssues) {
            if (ReconnectionManager.getInstance().reconnectionMode ===
                    ReconnectionManager.ReconnectionMode.FOREGROUND) {
                if (mReconnectionBar == null)
                    mReconnectionBar = MyReconnectionSnackbar(activity)
                if (mReconnectionBar != null) {
                    mReconnectionBar!!.showConnectedBar()
                }
            } else {
                if (mReconnectionBar?.isVisible == true) {
                    if (mReconnectionBar == null)
                        mReconnectionBar = MyReconnectionSnackbar(activity)
                    if (mReconnectionBar != null) {
                        mReconnectionBar!!.showConnectedBar()
                    }
                } else if (mReconnectionBar != null) {
                    mReconnectionBar!!.hideBar()
                }
            }
        }
    }

    /**
     * Only FOREGROUND mode shows the disconnected bar; other modes leave the bar as it is.
     */
    fun onSocketDisconnected() {
        if (mIsHandlingReconnectionIssues) {
            if (ReconnectionManager.getInstance().reconnectionMode ===
                ReconnectionManager.ReconnectionMode.FOREGROUND) {
                if (mReconnectionBar == null)
                    mReconnectionBar = MyReconnectionSnackbar(activity)
                if (mReconnectionBar != null) {
                    mReconnectionBar!!.showDisconnectedBar()
                }
            }
        }
    }

    /**
     * Like onSocketConnected, except that in non-FOREGROUND modes an invisible bar is simply left
     * alone.
     */
    fun onSocketReconnecting() {
        if (mIsHandlingReconnectionIssues) {
            if (ReconnectionManager.getInstance().reconnectionMode === ReconnectionManager.ReconnectionMode.FOREGROUND) {
                if (mReconnectionBar == null)
                    mReconnectionBar = MyReconnectionSnackbar(activity)
                if (mReconnectionBar != null) {
                    mReconnectionBar!!.showReconnectingBar()
                }
            } else {
                if (mReconnectionBar?.isVisible == true) {
                    if (mReconnectionBar == null)
                        mReconnectionBar = MyReconnectionSnackbar(activity)
                    if (mReconnectionBar != null) {
                        mReconnectionBar!!.showReconnectingBar()
                    }
                }
            }
        }
    }

    fun dispatchTouchEvent(ev: MotionEvent) {

        val action = MotionEventCompat.getActionMasked(ev)
        val focusedView: View? = activity.currentFocus

        if (focusedView != null) {
            val outLocation = IntArray(2)
            try {
                focusedView.getLocationOnScreen(outLocation)
                // Maps the raw screen point into the parent's coordinates, where left, right, top
                // and bottom are measured. Example: a view with left 10 at screen x 110, touched
                // at raw x 150, gives x = 150 + 10 - 110 = 50.
                val x = ev.rawX + focusedView.left - outLocation[0]
                val y = ev.rawY + focusedView.top - outLocation[1]

                // Hide the keyboard when a touch starts outside the focused view
                if (action == MotionEvent.ACTION_DOWN && (x < focusedView.left || x >= focusedView.right || y < focusedView.top || y > focusedView.bottom)) {
                    Utils.hideKeyboard(activity)
                }
            } catch (e: NullPointerException) {
                Log.e("ActivityActionsDelegate", e.message ?: "")
            }

        }

    }

    /**
     * Must be called before onResume to take effect; until the next resume registers the observer,
     * the flag only gates the socket callbacks.
     */
    fun enableReconnectionHandling() {
        mIsHandlingReconnectionIssues = true
    }

    /**
     * Dismisses any dialog still referenced before showing a new one, so repeated calls leave only
     * the newest open.
     */
    fun showProgressDialog(dialog_title: Int) {
        progressDialog?.dismiss()
        progressDialog = DialogUtils(activity, dialog_title, true, false)
    }

    fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    fun showToast(toast_title: Int) {
        Toast.makeText(activity, toast_title, Toast.LENGTH_SHORT).show()
    }

    fun showToast(toast_text: CharSequence) {
        Toast.makeText(activity, toast_text, Toast.LENGTH_SHORT).show()
    }

    fun showDefaultDialog(dialog_message: Int) {
        DialogUtils.openDefaultDialog(activity, dialog_message)
    }

    fun showGenericError() {
        Toast.makeText(activity, activity.getString(R.string.error_generic), Toast.LENGTH_SHORT).show()
    }

}
