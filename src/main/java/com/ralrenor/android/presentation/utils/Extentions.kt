/*
 * Converts density-independent pixels to whole pixels.
 */
package com.ralrenor.android.presentation.utils

import android.content.Context
import kotlin.math.roundToInt

fun Context.dpToPx(dp: Float): Int {
    // With density 2.75, 8dp gives 22.0 and stays 22, while 3dp gives 8.25 and rounds to 8.
    return (dp * resources.displayMetrics.density).roundToInt()
}
