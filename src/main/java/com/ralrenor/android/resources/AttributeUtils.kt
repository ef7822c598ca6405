package com.ralrenor.android.resources

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt
fun Context.getColorAttribute(@AttrRes resId: Int): Int {
    val resolvedAttr = TypedValue()
    // With resolveRefs true, references are followed; if the attribute is not found, data keeps
    // its initial zero.
    this.theme.resolveAttribute(resId, resolvedAttr, true)
    return resolvedAttr.data
}

/**
 * The same lookup for callers that pass the context as the first argument.
 */
@ColorInt
@JvmName("getColorAttributeOf")
fun getColorAttribute(context: Context, @AttrRes resId: Int): Int = context.getColorAttribute(resId)
