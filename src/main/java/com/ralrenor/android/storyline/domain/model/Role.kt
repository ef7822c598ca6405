/*
 * Maps backend role id strings to the icon and label resources, and picks one role from a list of
 * ids.
 */
package com.ralrenor.android.storyline.domain.model

import com.peldezo.android.storyline.DrawableRes
import com.peldezo.android.storyline.StringRes

enum class Role(val id: String, val drawableResId: Int, val stringResId: Int) {

    DOCTOR("ROLE_MEDIC", DrawableRes.role_doctor, StringRes.role_doctor),
    HEALTHCARE_PROFESSIONAL("ROLE_HEALTHCARE", DrawableRes.role_healthcare_professional, StringRes.role_healthcare_professional),
    STUDENT("ROLE_STUDENT", DrawableRes.role_student, StringRes.role_student);

    companion object {
        fun parse(ids: List<String>): Role {
            // Checks in declaration order, so [ROLE_STUDENT, ROLE_HEALTHCARE] yields
            // HEALTHCARE_PROFESSIONAL, and DOCTOR wins whenever ROLE_MEDIC is present.
            for (role in values()) {
                if (ids.contains(role.id)) {
                    return role
                }
            }
            // An empty list, or one with no known id, falls back to DOCTOR.
            return DOCTOR
        }
    }
}
