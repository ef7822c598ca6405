/*
 * Carries the reconnection bar, progress dialog and toast behaviour for BaseFragment, like
 * ActivityActionsDelegate but without the app status checks or the orientation lock. BaseFragment
 * forwards its resume, pause and socket callbacks here. Once enableReconnectionHandling sets the
 * flag, onResume builds a bar and registers the fragment with ReconnectionManager, and onPause
 * removes it. Bars and dialogs are built on the host activity via requireActivity, which throws if
 * the fragment is not attached.
 */
package com.ralrenor.android.base

import android.widget.Toast

import com.ralrenor.android.data.managers.ReconnectionManager
import com.ralrenor.android.presentation.customviews.MyReconnectionSnackbar
import com.ralrenor.android.presentation.utils.DialogUtils

class FragmentActionsDelegate(private val fragment: BaseFragment) {

    private var mReconnectionBar: MyReconnectionSnackbar? = null

    /**
     * Set only by enableReconnectionHandling and never reset; gates all observer and bar work.
     */
    private var mIsHandlingReconnectionIssues = false
    private var progressDialog: DialogUtils? = null


    private fun registerReconnectionObserver() {
        ReconnectionManager.getInstance().addObserver(fragment)
    }

    private fun removeReconnectionObserver() {
        ReconnectionManager.getInstance().removeObserver(fragment)
    }

    fun onResume() {
        if (mIsHandlingReconnectionIssues) {
            mReconnectionBar = MyReconnectionSnackbar(fragment.requireActivity())
            registerReconnectionObserver()
        }

    }

    fun onPause() {
        if (mIsHandlingReconnectionIssues) {
            removeReconnectionObserver()
        }
    }

    /**
     * Unlike the activity version, the non-FOREGROUND branch creates the bar before checking
     * isVisible, so after this call the field is never null; a visible bar shows connected,
     * otherwise the bar is hidden.
     */
    fun onSocketConnected() {
        if (mIsHandlingReconnectionIssues) {
            if (ReconnectionManager.getInstance().reconnectionMode === ReconnectionManager.ReconnectionMode.FOREGROUND) {
                if (mReconnectionBar == null)
                    mReconnectionBar = MyReconnectionSnackbar(fragment.requireActivity())
                if (mReconnectionBar != null) {
                    mReconnectionBar!!.showConnectedBar()
                }
            } else {
                if (mReconnectionBar == null)
                    mReconnectionBar = MyReconnectionSnackbar(fragment.requireActivity())
                if (mReconnectionBar?.isVisible == true) {
                    if (mReconnectionBar != null) {
                        mReconnectionBar!!.showConnectedBar()
                    }
                } else if (mReconnectionBar != null) {
                    mReconnectionBar!!.hideBar()
                }
            }
        }
    }

    fun onSocketDisconnected() {
        if (mIsHandlingReconnectionIssues) {
            // A disconnect is shown only while the fragment is visible and only in FOREGROUND
            // mode.
            if (fragment.isVisible) {
                if (ReconnectionManager.getInstance().reconnectionMode === ReconnectionManager.ReconnectionMode.FOREGROUND) {
                    if (mReconnectionBar == null)
                        mReconnectionBar = MyReconnectionSnackbar(fragment.requireActivity())
                    if (mReconnectionBar != null) {
                        mReconnectionBar!!.showDisconnectedBar()
                    }
                }
            }
        }
    }

    /**
     * In non-FOREGROUND modes the reconnecting bar is shown only if the bar is already visible.
     */
    fun onSocketReconnecting() {
        if (mIsHandlingReconnectionIssues) {
            if (ReconnectionManager.getInstance().reconnectionMode === ReconnectionManager.ReconnectionMode.FOREGROUND) {
                if (mReconnectionBar == null)
                    mReconnectionBar = MyReconnectionSnackbar(fragment.requireActivity())
                if (mReconnectionBar != null) {
                    mReconnectionBar!!.showReconnectingBar()
                }
            } else {
                if (mReconnectionBar == null)
                    mReconnectionBar = MyReconnectionSnackbar(fragment.requireActivity())
                if (mReconnectionBar?.isVisible == true) {
                    if (mReconnectionBar != null) {
                        mReconnectionBar!!.showReconnectingBar()
                    }
                }
            }
        }
    }

    /**
     * Needed before onResume if that resume is to register the observer.
     */
    fun enableReconnectionHandling() {
        mIsHandlingReconnectionIssues = true
    }

    /**
     * Dismisses any earlier dialog first, so repeated calls keep only the newest one open.
     */
    fun showProgressDialog(dialog_title: Int) {
        progressDialog?.dismiss()
        progressDialog = DialogUtils(fragment.requireActivity(), dialog_title, true, false)
    }

    fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    fun showToast(toast_text: CharSequence) {
        // requireContext throws if the fragment is not attached.
        Toast.makeText(fragment.requireContext(), toast_text, Toast.LENGTH_SHORT).show()
    }

}
