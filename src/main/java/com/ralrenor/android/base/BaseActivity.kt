/*
 * Abstract base for the app's activities. It sets the layout from layoutRes and builds an
 * ActivityActionsDelegate, then forwards lifecycle callbacks, touches and ReconnectionManager
 * socket callbacks to it and exposes its dialog and toast helpers to subclasses.
 */
package com.ralrenor.android.base

import android.os.Bundle
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity

import com.ralrenor.android.data.managers.ReconnectionManager

abstract class BaseActivity : AppCompatActivity(), ReconnectionManager.OnConnectionChangeListener {

    /**
     * Created in onCreate after setContentView; calling any forwarding method before
     * super.onCreate throws because the lateinit field is still unset.
     */
    private lateinit var activityActionsDelegate: ActivityActionsDelegate
    abstract val layoutRes: Int

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The delegate sees each event first so it can hide the keyboard, but the result returned
        // is still the one from super.
        activityActionsDelegate.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Call from a subclass after super.onCreate and before the first onResume, so that the
     * delegate registers its observer on that resume.
     */
    protected fun enableReconnectionHandling() {
        activityActionsDelegate.enableReconnectionHandling()
    }

    fun hideProgressDialog() {
        activityActionsDelegate.hideProgressDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        activityActionsDelegate = ActivityActionsDelegate(this)
        activityActionsDelegate.onCreate()
    }

    override fun onPause() {
        super.onPause()
        activityActionsDelegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        activityActionsDelegate.onResume()
    }

    override fun onSocketConnected() {
        activityActionsDelegate.onSocketConnected()
    }

    override fun onSocketDisconnected() {
        activityActionsDelegate.onSocketDisconnected()
    }

    override fun onSocketReconnecting() {
        activityActionsDelegate.onSocketReconnecting()
    }

    fun showProgressDialog(dialog_title: Int) {
        activityActionsDelegate.showProgressDialog(dialog_title)
    }

    fun showToast(toast_title: Int) {
        activityActionsDelegate.showToast(toast_title)
    }

    fun showToast(toast_text: CharSequence) {
        activityActionsDelegate.showToast(toast_text)
    }

    fun showDefaultDialog(dialog_message: Int) {
        activityActionsDelegate.showDefaultDialog(dialog_message)
    }

    fun showGenericError() {
        activityActionsDelegate.showGenericError()
    }
}
