package com.ralrenor.android.chat.base.ui.view

import android.view.View
import android.view.ViewTreeObserver

/**
 * Takes the keyboard height from the root's first pre-draw height minus a later smaller one. For
 * example, 2000 shrinking to 1200 gives 800.
 */
class PanelHeightObserver(
    private val root: View,
    private val bottomOptions: View
) : ViewTreeObserver.OnPreDrawListener{

    private var contentHeight = 0
    var keyboardHeight = 0
        private set

    init {
        root.viewTreeObserver.addOnPreDrawListener(this)
    }

    fun getOptionsHeight() = bottomOptions.height

    fun isKeyboardShowed() = contentHeight != root.height

    override fun onPreDraw(): Boolean {

        // The first measured height is the full content height; a smaller one later means the keyboard took the difference
        if (contentHeight == 0) contentHeight = root.height
        if (contentHeight > root.height) {
            keyboardHeight = contentHeight - root.height
            // The listener is removed after the first shrink, so keyboardHeight keeps that first
            // value.
            root.viewTreeObserver.removeOnPreDrawListener(this)
        }
        return true

    }

}
