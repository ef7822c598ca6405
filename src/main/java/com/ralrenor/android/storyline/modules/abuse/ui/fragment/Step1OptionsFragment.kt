/*
 * First step of the abuse report flow, where tapping one of three options stores a report type in
 * the AbuseViewModel and advances the wizard to the comment step. The model comes from the parent
 * fragment's store, so every step fragment edits the same Report.
 */
package com.ralrenor.android.storyline.modules.abuse.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.domain.model.report.Report
import com.ralrenor.android.storyline.modules.abuse.viewmodel.AbuseViewModel
import com.ralrenor.android.storyline.modules.abuse.viewmodel.AbuseViewModelFactory

class Step1OptionsFragment : Fragment(LayoutIds.fragmentStep1Options) {

    companion object {
        const val TAG = "Step1OptionsFragment"
    }

    private var abuseViewModel: AbuseViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModelProvider returns the instance already in that store, so the new Report and
        // DialogFragment reach the factory only when no AbuseViewModel exists there yet. Without a
        // parent, the model lives in this fragment's own store and is not shared.
        abuseViewModel =
            ViewModelProvider(parentFragment?.viewModelStore ?: viewModelStore, AbuseViewModelFactory(Report(), DialogFragment()))[AbuseViewModel::class.java]

        //Select type by tap of user
        requireView().findViewById<AppCompatTextView>(ViewIds.reportOptionPatientData)
            .setOnClickListener { abuseViewModel?.reportType("USAGE_PATIENT_DATA") }
        // For example, tapping this option at step 0 sets reporterType to the option's string and
        // moves currentStep from 0 to 1.
        requireView().findViewById<AppCompatTextView>(ViewIds.reportOptionFakeInformation)
            .setOnClickListener { abuseViewModel?.reportType("FAKE_INFORMATION") }
        requireView().findViewById<AppCompatTextView>(ViewIds.reportOptionOther)
            .setOnClickListener { abuseViewModel?.reportType("OTHER") }
    }
}
