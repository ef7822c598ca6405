/*
 * Third, confirmation step of the report flow, which only inflates its layout and holds no logic.
 */
package com.ralrenor.android.storyline.modules.abuse.ui.fragment

import androidx.fragment.app.Fragment

import com.peldezo.android.storyline.LayoutIds

class Step3ConfirmFragment : Fragment(LayoutIds.fragmentStep3Confirm) {

    companion object {
        const val TAG = "Step3ConfirmFragment"
    }
}
