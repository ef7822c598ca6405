/*
 * Converts density-independent pixels to physical pixels using the Context's display density,
 * either rounded to an Int or kept as a Float.
 */
package com.ralrenor.android.chat.util

import android.content.Context
import kotlin.math.roundToInt

class UtilsDpsPxsConversion {
    companion object {
         /**
          * Rounds to the nearest pixel, e.g. 10dp at density 1.5 gives 15 and 10.5dp at density
          * 2.0 gives 21.
          */
         fun Context.dpToPx(dp : Float): Int {
            return (dp * resources.displayMetrics.density).roundToInt()
        }

        fun dpsToPxs(context: Context,dp: Float):Float{
            return dp * context.resources.displayMetrics.density
        }
    }
}
