/*
 * Custom row for the profile information section that inflates its own layout and takes an icon, a
 * label and a hint from XML attributes. The caller then sets up to four optional texts: title,
 * subtitle, place and date. The hint line acts as a placeholder that shows only while all four
 * texts are empty, so each setter checks it again.
 */
package com.ralrenor.android.storyline.modules.profile.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.textview.MaterialTextView
import com.peldezo.android.storyline.Styleable
import com.peldezo.android.storyline.databinding.ViewProfileInformationItemBinding

/**
 * Profile information item view
 * View for the profile information section
 */
class ProfileInformationItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0) :
	LinearLayout(context, attrs, defStyleAttr) {

	/**
	 * The binding is attached to this view at inflation and declared before the init block, so the
	 * block can already use it.
	 */
	private val binding = ViewProfileInformationItemBinding.inflate(LayoutInflater.from(context), this, true)


	/**
	 * Puts the icon at the start side of the label, sized to its intrinsic bounds; a null icon
	 * leaves no drawable.
	 */
	private fun ProfileInformationItemView.setItemTitle(
		textView: MaterialTextView,
		itemTitle: String?,
		itemIcon: Drawable?
	) {
		textView.text = itemTitle
		textView.setCompoundDrawablesRelativeWithIntrinsicBounds(itemIcon, null, null, null)
	}

	/**
	 * Shows the optional text only when it is not empty; the placeholder is shown while
	 * title, subtitle, place and date are all empty
	 */
	private fun ViewProfileInformationItemBinding.setOptionalText(
		textView: MaterialTextView,
		placeHolderTextView: MaterialTextView,
		optionalText: String?,
	) {
		// The text is set before the placeholder check below, so the new value counts: setting
		// only a non-empty place hides the placeholder, and clearing it again shows the
		// placeholder.
		textView.text = optionalText
		textView.visibility = if(optionalText.isNullOrEmpty()) View.GONE else View.VISIBLE
		placeHolderTextView.visibility = if(listOf(title.text, subtitle.text, place.text, date.text).all { it.isNullOrEmpty() }) {
			View.VISIBLE
		} else {
			View.GONE
		}
	}

	fun setDate(date: String?) {
		binding.setOptionalText(binding.date, binding.itemSubtitle, date)
	}

	fun setItemSubtitle(itemSubtitle: String?) {
		binding.itemSubtitle.text = itemSubtitle
	}

	fun setPlace(place: String?) {
		binding.setOptionalText(binding.place, binding.itemSubtitle, place)
	}

	/**
	 * Only an explicit false shows the chevron and enables the row; null is treated the same as
	 * true.
	 */
	fun setReadOnly(readOnly: Boolean?) {
		binding.chevron.visibility = if(readOnly == false) View.VISIBLE else View.GONE
		isEnabled = readOnly == false
	}

	fun setSubtitle(subtitle: String?) {
		binding.setOptionalText(binding.subtitle, binding.itemSubtitle, subtitle)
	}

	fun setTitle(title: String?) {
		binding.setOptionalText(binding.title, binding.itemSubtitle, title)
	}


	init {

		val attributes = context.obtainStyledAttributes(attrs, Styleable.ProfileInformationItemView)

		val icon = attributes.getDrawable(Styleable.ProfileInformationItemView_icon)
		// The label comes from the text2 attribute, and the hint fills the placeholder line.
		setItemTitle(binding.itemTitle, attributes.getString(Styleable.ProfileInformationItemView_text2), icon)
		binding.itemSubtitle.text = attributes.getString(Styleable.ProfileInformationItemView_hint)

		// Without an icon, the placeholder loses its start margin and the title's top margin
		// becomes 1.
		if(icon == null) {
			(binding.itemSubtitle.layoutParams as LayoutParams).marginStart = 0
			(binding.title.layoutParams as LayoutParams).topMargin = 1
		}

		// Recycled only after every attribute has been read.
		attributes.recycle()
	}

}
