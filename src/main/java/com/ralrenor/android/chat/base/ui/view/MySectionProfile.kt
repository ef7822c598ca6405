/*
 * A profile-screen row that inflates view_section_profile into itself and sets it up from XML
 * attributes: a title, an optional subtitle, an icon with size and tint, an arrow, a secondary
 * icon and a switch. The attrs constructor reads every attribute into fields, recycles the
 * TypedArray, inflates the layout, and only then calls initializeView, which uses those fields to
 * show or hide child views. Switch changes reach an OnSwitchChanges listener only after setChecked
 * has installed the internal change listener, and lastCheckStatus drops events that match the last
 * known state. The one-argument constructor does neither, so setters that go through the cached
 * views do nothing.
 */
package com.ralrenor.android.chat.base.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.ralrenor.android.chat.R

@SuppressLint("CustomViewStyleable")
class MySectionProfile : RelativeLayout {

    private var mListener: MySectionSettings.OnSwitchChanges? = null

    private var mItemHeight: Int = 0
    private var mContainer: RelativeLayout? = null
    private var tvSubtitle: TextView? = null
    private var ivCheck: ImageView? = null
    private var mSwitchWidget: SwitchCompat? = null

    private var mTitle: String? = null
    private var mSubtitle: String? = null
    private var mIcon: Drawable? = null
    private var iconTint: Int? = null
    private var mIconSize: Int = 0
    private var mHasArrow: Boolean = false
    private var subIcon: Drawable? = null
    private var mHasSwitch: Boolean = false

    /**
     * Last switch state set in code or reported to the listener; the change callback notifies only
     * when the new state differs from it.
     */
    private var lastCheckStatus: Boolean = false

    constructor(context: Context?) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        context.obtainStyledAttributes(attrs, R.styleable.MySectionProfile, 0, 0).apply {
            try {
                mTitle = this.getString(R.styleable.MySectionProfile_title)
                mSubtitle = this.getString(R.styleable.MySectionProfile_subtitle)
                mIcon = this.getDrawable(R.styleable.MySectionProfile_src_icon)
                // The default is 0, which initializeView treats as no tint, so iconTint is never
                // null after this constructor.
                iconTint = this.getColor(R.styleable.MySectionProfile_src_tint, 0)
                // A value of -1 marks an absent icon_size, so initializeView keeps the layout's
                // own icon size.
                mIconSize = this.getDimensionPixelSize(R.styleable.MySectionProfile_icon_size, -1)
                mHasArrow = this.getBoolean(R.styleable.MySectionProfile_has_arrow, false)
                subIcon = this.getDrawable(R.styleable.MySectionProfile_sub_icon)
                mHasSwitch = this.getBoolean(R.styleable.MySectionProfile_has_switch, false)
            } finally {
                // The TypedArray is recycled even if a read throws, before inflation and setup use
                // the fields.
                recycle()
            }
        }

        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_section_profile, this, true)
        // Runs after inflation because it looks up the child views by id.
        initializeView()
    }

    private fun initializeView() {
        findViewById<ImageView>(R.id.iv_search)!!.apply {
            setImageDrawable(mIcon)
            if (mIconSize != -1) {
                // The cast requires the icon's parent in the inflated layout to be a LinearLayout;
                // any other parent type throws ClassCastException here.
                val lp = layoutParams as LinearLayout.LayoutParams
                lp.width  = mIconSize
                lp.height = mIconSize
                lp.gravity = Gravity.CENTER
                // These margins are raw pixels in left, top, right, bottom order, not dp.
                lp.setMargins(15,11,15,11)
                requestLayout()
            }
        }

        findViewById<TextView>(R.id.tv_title_label)!!.setText(mTitle)

        // tvSubtitle is cached only when a subtitle attribute exists, which is why setSubtitle
        // does nothing otherwise.
        if (mSubtitle != null) {
            tvSubtitle = findViewById(R.id.tv_subtitle)
            tvSubtitle?.setText(mSubtitle)
            tvSubtitle?.visibility = View.VISIBLE
        }

        if (mHasArrow) {
            findViewById<View>(R.id.iv_arrow)!!.visibility = View.VISIBLE
        }

        if (mIcon != null) {
            findViewById<ImageView>(R.id.iv_search).apply {
                visibility = View.VISIBLE
                if (iconTint != null) {
                    val iconTint = iconTint ?: return@apply
                    // A tint of 0 is the constructor's default, so only a nonzero color replaces
                    // the icon's tint list.
                    if (this@MySectionProfile.iconTint != 0) imageTintList = ColorStateList.valueOf(iconTint)
                }
            }
        }

        // ivCheck is found only when sub_icon was given, and setSubIcon depends on that.
        if (subIcon != null) {
            ivCheck = findViewById(R.id.iv_check)
            ivCheck?.visibility = View.VISIBLE
            ivCheck?.setImageDrawable(subIcon)
        }

        // The switch is always looked up, even when it stays GONE, so setChecked can reach it.
        mSwitchWidget = findViewById(R.id.switch_enable_option)
        if (mHasSwitch) mSwitchWidget?.visibility = View.VISIBLE
        else mSwitchWidget?.visibility = View.GONE
    }

    /**
     * Each call replaces the previous change listener. Example: with lastCheckStatus false, a user
     * toggle to true fires onCheckedSwitch(true) once and stores true, so a repeated event with
     * the same value is ignored.
     */
    fun setChecked(checked: Boolean) {
        mSwitchWidget?.isChecked = checked
        lastCheckStatus = checked

        mSwitchWidget?.setOnCheckedChangeListener { _: CompoundButton, isChecked ->
            if (mListener != null && lastCheckStatus != isChecked) {
                mListener?.onCheckedSwitch(isChecked)
                lastCheckStatus = isChecked
            }
        }
    }

    /**
     * Zero or negative numbers leave tv_alert unchanged, so passing 0 does not hide a badge that
     * is already shown.
     */
    fun setNotificationNumber(number: Int) {
        if (number > 0) {
            findViewById<TextView>(R.id.tv_alert).apply {
                text = number.toString()
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only stores the listener; the callback installed by setChecked reads it.
     */
    fun setOnCheckedChangeListener(listener: MySectionSettings.OnSwitchChanges?) {
        mListener = listener
    }

    /**
     * The stored state is flipped first, so when setChecked moves the switch the current callback
     * sees lastCheckStatus equal to isChecked and stays silent. Example: stored true becomes
     * false, and the switch is set to false without notifying.
     */
    fun setPreviousState() {
        lastCheckStatus = !lastCheckStatus
        setChecked(lastCheckStatus)
    }

    /**
     * Takes effect only if a sub_icon was set in XML; passing null clears the image.
     */
    fun setSubIcon(drawable: Drawable?) {
        if (subIcon != null) ivCheck?.setImageDrawable(drawable)
    }


    /**
     * Does nothing unless a subtitle attribute made tvSubtitle available during setup.
     */
    fun setSubtitle(text: String?) {
        tvSubtitle ?: return
        tvSubtitle?.let { it.text = text }
    }

}
