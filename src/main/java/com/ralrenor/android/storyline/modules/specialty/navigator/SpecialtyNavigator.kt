/*
 * Opens SelectSpecialtyActivity for a result, passing the current choice in under one of the same
 * keys that carry the answer back. That choice is either a single Specialty under the main key or
 * a list under the extra key. The requestCode is returned to this activity with the result,
 * letting the two kinds of request be told apart.
 */
package com.ralrenor.android.storyline.modules.specialty.navigator

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.ralrenor.android.storyline.domain.model.Specialty
import com.ralrenor.android.storyline.modules.specialty.ui.activity.SelectSpecialtyActivity

class SpecialtyNavigator(val activity: FragmentActivity) {

    enum class Destination {
        SELECT_SPECIALTY_WITH_SPECIALTY_MAIN,
        SELECT_SPECIALTY_WITH_SPECIALTY_EXTRA,
        NAVIGATION_UP
    }

    /**
     * Single-choice entry: the picker reads this Specialty from EXTRA_SPECIALTY_MAIN, and it may
     * be null.
     */
    fun navigateToSelectSpecialty(specialty: Specialty?, requestCode: Int) {
        val selectSpecialty = Intent(activity, SelectSpecialtyActivity::class.java)
        selectSpecialty.putExtra(SelectSpecialtyActivity.EXTRA_SPECIALTY_MAIN, specialty)
        activity.startActivityForResult(selectSpecialty, requestCode)
    }

    fun navigateToSelectSpecialty(selectedSpecialties: List<Specialty>?, requestCode: Int) {
        val selectSpecialty = Intent(activity, SelectSpecialtyActivity::class.java)
        // The list is copied into an ArrayList because the intent extra needs one.
        selectSpecialty.putParcelableArrayListExtra(SelectSpecialtyActivity.EXTRA_SPECIALTY_EXTRA, ArrayList(selectedSpecialties))
        activity.startActivityForResult(selectSpecialty, requestCode)
    }

    /**
     * Closes this screen without setting any result.
     */
    fun navigateUp() {
        activity.finish()
    }

}
