/*
 * Ends the specialty selection screen by setting the activity result and finishing it. A single
 * Specialty goes back under the main key and a list goes back under the extra key, each with
 * RESULT_OK. Backing out gives RESULT_CANCELED with no data.
 */
package com.ralrenor.android.storyline.modules.specialty.navigator

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.ralrenor.android.storyline.domain.model.Specialty
import com.ralrenor.android.storyline.modules.specialty.ui.activity.SelectSpecialtyActivity

class SelectSpecialtyNavigator(val activity: FragmentActivity) {

    /**
     * SelectSpecialtyActivity maps each of these destinations to the matching navigateUp overload.
     */
    enum class Destination {
        NAVIGATION_UP_WITH_SPECIALTY_MAIN,
        NAVIGATION_UP_WITH_SPECIALTY_EXTRA,
        NAVIGATION_UP
    }

    fun navigateUp(selectedSpecialty: Specialty?) {
        val resultIntent = Intent()
        // A null selection is still put under the main key, so the caller gets the key with no
        // Specialty in it.
        resultIntent.putExtra(SelectSpecialtyActivity.EXTRA_SPECIALTY_MAIN, selectedSpecialty)
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }

    fun navigateUp(selectedSpecialties: List<Specialty>?) {
        val resultIntent = Intent()
        // putParcelableArrayListExtra takes an ArrayList, so the list is copied into one.
        resultIntent.putParcelableArrayListExtra(SelectSpecialtyActivity.EXTRA_SPECIALTY_EXTRA, ArrayList(selectedSpecialties))
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }

    fun navigateUp() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

}
