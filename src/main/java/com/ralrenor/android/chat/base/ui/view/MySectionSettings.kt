/*
 * A settings row that inflates view_section_settings into itself and uses XML attributes to set a
 * title, an optional subtitle, an arrow and an optional switch. The attrs constructor reads the
 * attributes, recycles the TypedArray, inflates the layout, then runs initializeView to show or
 * hide the children. Switch events reach the OnSwitchChanges listener only after setChecked
 * installs the internal change listener, which uses lastCheckStatus to drop events that match the
 * last known state.
 */
package com.ralrenor.android.chat.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.ralrenor.android.chat.R

class MySectionSettings : RelativeLayout {

    /**
     * Last state set in code or reported to the listener; each change event is compared against
     * it.
     */
    private var lastCheckStatus: Boolean = false
    private var mTitle: String? = null
    private var mSubtitle: String? = null
    private var mHasSwitch: Boolean = false
    private var mHasArrow: Boolean = false

    private var mSwitchWidget: SwitchCompat? = null
    private var mListener: OnSwitchChanges? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        context.obtainStyledAttributes(attrs, R.styleable.MySectionSettings, 0, 0).apply {
            try {
                mTitle = getString(R.styleable.MySectionSettings_title)
                mSubtitle = getString(R.styleable.MySectionSettings_subtitle)
                mHasSwitch = getBoolean(R.styleable.MySectionSettings_settings_switch, false)
                mHasArrow = getBoolean(R.styleable.MySectionSettings_has_arrow, false)
            } finally {
                recycle()
            }
        }

        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_section_settings, this, true)
        initializeView()
    }

    private fun initializeView() {
        findViewById<TextView>(R.id.tv_title_label)!!.text = mTitle

        if (mSubtitle != null) {
            findViewById<TextView>(R.id.tv_subtitle)!!.apply {
                // A subtitle that is empty after trimming every character up to a space, meaning
                // whitespace and control characters, hides the view; for example "  " gives GONE.
                if (mSubtitle!!.trim { it <= ' ' }.isEmpty()) visibility = View.GONE
                else {
                    text = mSubtitle
                    visibility = View.VISIBLE
                }
            }
        }

        if (mHasArrow) {
            findViewById<View>(R.id.iv_arrow)!!.visibility = View.VISIBLE
        }

        // Cached even when hidden, so setChecked, toggleSwitch and the enable methods still reach
        // it.
        mSwitchWidget = findViewById(R.id.switch_enable_option)
        if (mHasSwitch) mSwitchWidget?.visibility = View.VISIBLE
        else mSwitchWidget?.visibility = View.GONE
    }

    /**
     * Disables only the switch; the row's own click handling is not touched.
     */
    fun disableClick() {
        mSwitchWidget?.isEnabled = false
    }

    fun enableClick() {
        mSwitchWidget?.isEnabled = true
    }

    /**
     * Each call replaces the change listener. A later event equal to lastCheckStatus is ignored,
     * and a differing one is forwarded and then stored.
     */
    fun setChecked(checked: Boolean) {
        mSwitchWidget?.isChecked = checked
        lastCheckStatus = checked

        mSwitchWidget?.setOnCheckedChangeListener { _, isChecked ->
            if (mListener != null && lastCheckStatus != isChecked) {
                mListener!!.onCheckedSwitch(isChecked)
                lastCheckStatus = isChecked
            }
        }
    }

    fun setOnCheckedChangeListener(listener: OnSwitchChanges?) {
        mListener = listener
    }

    /**
     * Flipping lastCheckStatus before setChecked makes the callback see equal values, so reverting
     * the switch does not notify the listener.
     */
    fun setPreviousState() {
        lastCheckStatus = !lastCheckStatus
        setChecked(lastCheckStatus)
    }

    /**
     * Flips the switch through its normal change path, so a listener installed by setChecked is
     * told the new state when it differs from lastCheckStatus.
     */
    fun toggleSwitch() {
        mSwitchWidget?.let {
            val currentState = mSwitchWidget?.isChecked
            it.isChecked = !currentState!!
        }
    }

    /**
     * Receives the switch states that setChecked's listener passes on, both in this view and in
     * MySectionProfile.
     */
    interface OnSwitchChanges {
        fun onCheckedSwitch(isChecked: Boolean)
    }

}
