/*
 * A URLSpan that draws links with default styling but without the underline.
 */
package com.ralrenor.android.chat.util

import android.text.TextPaint
import android.text.style.URLSpan

class SpannableHelper(url:String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
