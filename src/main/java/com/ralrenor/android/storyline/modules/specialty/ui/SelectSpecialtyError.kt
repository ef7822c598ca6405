/*
 * Errors the specialty selection screen can report, each carrying the string resource shown in its
 * toast.
 */
package com.ralrenor.android.storyline.modules.specialty.ui

import com.peldezo.android.storyline.StringRes

enum class SelectSpecialtyError(val stringResId: Int) {
    GET_SPECIALTIES_ERROR(StringRes.get_specialties_error),
    SET_SPECIALTIES_ERROR(StringRes.set_specialties_error)
}
