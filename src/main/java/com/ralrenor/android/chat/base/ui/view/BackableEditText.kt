/*
 * Turns IME done/enter actions, hardware enter keys, back presses and focus loss into callbacks
 * that carry the field's current text. Two done-style listeners share these paths. Wherever both
 * are set, the lost-focus-or-done listener takes precedence over the plain done listener, and only
 * it is also told on focus loss. The onBackDone flag decides where back goes: once setOnBackDone
 * is called, back is sent to the done listener instead of the back listener. onKeyPreIme sees keys
 * before the IME does, so returning true there keeps a key from reaching the keyboard and the
 * default handling.
 */
package com.ralrenor.android.chat.base.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

class BackableEditText : AppCompatEditText {

    private var onBackPressedListener: OnKeyboardBackPressedListener? = null
    private var editorListener: TextView.OnEditorActionListener? = null
    private var doneListener: OnDoneKeyDownListener? = null
    private var focusOrDoneListener: OnDoneKeyDownListener? = null
    /**
     * Set only by setOnBackDone and never cleared, so once true, back presses are always routed to
     * doneListener.
     */
    private var onBackDone: Boolean = false

    /**
     * Snapshot of the current text as a String; an empty field gives an empty string.
     */
    val value: String
        get() = text.toString()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setOnBackDone() {
        onBackDone = true
    }

    /**
     * Callbacks run before super.onEditorAction, which is where TextView runs its own
     * editor-action handling.
     */
    override fun onEditorAction(actionCode: Int) {
        when (actionCode) {
            EditorInfo.IME_ACTION_DONE, KeyEvent.KEYCODE_ENTER -> {
                // Only one listener receives the event; if both are set, focusOrDoneListener wins
                // and doneListener is skipped.
                if (focusOrDoneListener != null) {
                    focusOrDoneListener!!.onChange(text.toString())
                } else if (doneListener != null) {
                    doneListener!!.onChange(text.toString())
                }
            }
        }
        // The action is always passed on to the default handling, even after a listener has run.
        super.onEditorAction(actionCode)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Only losing focus notifies, and only focusOrDoneListener; doneListener is never told
        // about focus changes.
        if (!focused) {
            if (focusOrDoneListener != null) {
                focusOrDoneListener!!.onChange(text.toString())
            }
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Return false if you send the event to the dispatch of the parent class.
        // Return true if you don't send to the dispatch and consume the event here.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            // Only key-down notifies the listener; key-down and key-up are both consumed.
            if (focusOrDoneListener != null) {
                if (event.action == KeyEvent.ACTION_DOWN) focusOrDoneListener!!.onChange(text.toString())
                return true
            } else if (doneListener != null) {
                if (event.action == KeyEvent.ACTION_DOWN) doneListener!!.onChange(text.toString())
                return true
            }
        }
        // In done mode no action check is made, so a press that delivers both down and up calls
        // doneListener once for each. With no doneListener set, back falls through to normal
        // handling. In back mode only ACTION_DOWN is consumed, and the up event falls through.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (onBackDone) {
                if (doneListener != null) {
                    doneListener!!.onChange(text.toString())
                    return true
                }
            } else {
                if (onBackPressedListener != null && event.action == KeyEvent.ACTION_DOWN) {
                    onBackPressedListener!!.onBackClicked()
                    return true
                }
            }
        }
        // Delete keys return false at once, so editorListener never sees them and
        // super.onKeyPreIme is skipped.
        if (event.keyCode == KeyEvent.KEYCODE_DEL) {
            return false
        }
        // Every other key, both down and up, is also reported to editorListener with a null
        // TextView. Its return value is ignored and normal handling continues.
        if (editorListener != null) {
            editorListener!!.onEditorAction(null, keyCode, event)
        }
        return super.onKeyPreIme(keyCode, event)
    }

    fun setOnDoneKeyDownListener(listener: OnDoneKeyDownListener?) {
        doneListener = listener
    }

    /**
     * Keeps its own reference so that onKeyPreIme can forward pre-IME keys to the same listener
     * TextView uses for editor actions.
     */
    override fun setOnEditorActionListener(editorListener: TextView.OnEditorActionListener) {
        super.setOnEditorActionListener(editorListener)
        this.editorListener = editorListener
    }

    fun setOnKeyboardBackPressed(listener: OnKeyboardBackPressedListener?) {
        this.onBackPressedListener = listener
    }

    /**
     * Passing null removes it, which makes doneListener the one used for enter and done.
     */
    fun setOnLostFocusOrDoneKeyDownListener(listener: OnDoneKeyDownListener?) {
        focusOrDoneListener = listener
    }

    interface OnDoneKeyDownListener {
        fun onChange(text: String?)
    }

    interface OnKeyboardBackPressedListener {
        fun onBackClicked()
    }
}
