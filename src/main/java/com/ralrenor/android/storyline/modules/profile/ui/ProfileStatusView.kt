/*
 * Draws a status dot as an oval GradientDrawable set as the image. Its fill, stroke width and
 * stroke color come from XML attributes, and the fill can later be changed from a color resource.
 */
package com.ralrenor.android.storyline.modules.profile.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.peldezo.android.storyline.Styleable

/**
 * Profile status view
 */

class ProfileStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0) :
	AppCompatImageView(context, attrs, defStyleAttr){

	private val drawable = GradientDrawable().apply {
		this.shape = GradientDrawable.OVAL
	}

	private var statusColor = 0

	/**
	 * Takes a color resource id, not a color value; 0 is ignored and keeps the previous fill,
	 * while any other id is resolved and the view redraws.
	 */
	fun setStatusColor(colorRes: Int){
		if (colorRes != 0) {
			statusColor = ContextCompat.getColor(context, colorRes)
			drawable.setColor(statusColor)
			invalidate()
		}
	}

	init {
		val attributes = context.obtainStyledAttributes(attrs, Styleable.ProfileStatusView)
		// Missing attributes fall back to a transparent fill and stroke and a zero stroke width.
		statusColor = attributes.getColor(Styleable.ProfileStatusView_backgroundColor, Color.TRANSPARENT)
		val strokeWidth = attributes.getDimensionPixelSize(Styleable.ProfileStatusView_strokeWidth, 0)
		val strokeColor = attributes.getColor(Styleable.ProfileStatusView_strokeColor, Color.TRANSPARENT)
		drawable.setColor(statusColor)
		drawable.setStroke(strokeWidth, strokeColor)
		setImageDrawable(drawable)
		attributes.recycle()
	}
}
