/*
 * Fragment counterpart of BaseActivity. It inflates layoutRes, creates a FragmentActionsDelegate
 * in onCreate, and forwards resume, pause and socket callbacks plus the progress and toast helpers
 * to it.
 */
package com.ralrenor.android.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ralrenor.android.data.managers.ReconnectionManager

abstract class BaseFragment : Fragment(), ReconnectionManager.OnConnectionChangeListener {

    /**
     * Unset until onCreate, so enableReconnectionHandling and the helpers may only be called from
     * onCreate onward.
     */
    private lateinit var fragmentActionsDelegate: FragmentActionsDelegate

    abstract val layoutRes: Int

    protected fun enableReconnectionHandling() {
        fragmentActionsDelegate.enableReconnectionHandling()
    }

    fun hideProgressDialog() {
        fragmentActionsDelegate.hideProgressDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActionsDelegate = FragmentActionsDelegate(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Forwarded after super, so the observer is removed once the fragment has paused; onResume
        // follows the same order.
        fragmentActionsDelegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        fragmentActionsDelegate.onResume()
    }

    override fun onSocketConnected() {
        fragmentActionsDelegate.onSocketConnected()
    }

    override fun onSocketDisconnected() {
        fragmentActionsDelegate.onSocketDisconnected()
    }

    override fun onSocketReconnecting() {
        fragmentActionsDelegate.onSocketReconnecting()
    }

    fun showProgressDialog(dialog_title: Int) {
        fragmentActionsDelegate.showProgressDialog(dialog_title)
    }

    fun showToast(toast_text: CharSequence) {
        fragmentActionsDelegate.showToast(toast_text)
    }

}
