package com.ralrenor.android.chat.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * Helper class for managing and handling keyboard visibility events.
 */
class KeyboardHelper private constructor(activity: Activity, listener: SoftKeyboardToggleListener) :
    ViewTreeObserver.OnGlobalLayoutListener {

    private val rootView: View
    private var prevValue: Boolean? = null
    private var callback: SoftKeyboardToggleListener? = null

    private val screenDensity: Float

    init {
        callback = listener

        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Observes the first child of the content view, so setContentView must already have been
        // called.
        rootView = content.getChildAt(0)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                if (sListenerMap[listener] === this@KeyboardHelper) {
                    removeKeyboardToggleListener(listener)
                } else {
                    removeListener()
                }
            }
        })
        screenDensity = activity.resources.displayMetrics.density
    }

    private fun removeListener() {
        callback = null
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val visibleFrame = Rect()
        rootView.getWindowVisibleDisplayFrame(visibleFrame)

        // The height hidden from the visible frame, in pixels. For example, a root of 2400 px with
        // a visible frame of 1500 px gives 900.
        val heightDiff: Int = rootView.rootView.height - (visibleFrame.bottom - visibleFrame.top)
        // Compared in dp so the threshold is independent of density: 900 px at density 3.0 is 300
        // dp, which is above 200, so visible.
        val isVisible = heightDiff / screenDensity > KEYBOARD_MIN_HEIGHT_DP
        // The first layout always reports, and after that only changes are reported. Once
        // removeListener has cleared the callback, layouts are ignored.
        if (callback != null && (prevValue == null || isVisible != prevValue)) {
            prevValue = isVisible
            callback?.onToggleSoftKeyboard(isVisible)
        }
    }

    /**
     * Listener interface for Soft Keyboard toggle events.
     */
    interface SoftKeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }

    companion object {
        private const val KEYBOARD_MIN_HEIGHT_DP = 200
        /**
         * Holds one helper per listener, and with it the activity's view, until the listener is
         * removed or the view is detached from its window.
         */
        private val sListenerMap: MutableMap<SoftKeyboardToggleListener, KeyboardHelper> =
            HashMap()

        /**
         * Toggle soft keyboard visibility.
         * @param context The context to use for toggling the keyboard.
         */
        fun toggleKeyboardVisibility(context: Context) {
            val input = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Toggles the current state, hiding the keyboard if it is already shown.
            input.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

        /**
         * Remove a SoftKeyboardToggleListener
         * @param listener The listener to be removed.
         */
        private fun removeKeyboardToggleListener(listener: SoftKeyboardToggleListener) {
            if (sListenerMap.containsKey(listener)) {
                val keyboardHelper: KeyboardHelper? =
                    sListenerMap[listener]
                keyboardHelper!!.removeListener()
                sListenerMap.remove(listener)
            }
        }

        /**
         * Add a new keyboard listener
         * @param activity The current activity context to use for the listener.
         * @param listener The callback for handling keyboard toggle events.
         */
        fun addKeyboardToggleListener(
            activity: Activity,
            listener: SoftKeyboardToggleListener
        ) {
            // Re-adding the same listener first detaches its old helper, so no duplicate layout
            // callbacks are delivered.
            removeKeyboardToggleListener(listener)
            sListenerMap[listener] = KeyboardHelper(activity, listener)
        }
    }
}
