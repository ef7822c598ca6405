/*
 * Second step of the report flow, which keeps a free-text comment in sync with the shared
 * AbuseViewModel's Report. Edits are pushed to the model as the user types, and the field is
 * refilled from the model when the fragment resumes, such as after going back a step.
 */
package com.ralrenor.android.storyline.modules.abuse.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.textfield.TextInputEditText
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.domain.model.report.Report
import com.ralrenor.android.storyline.modules.abuse.viewmodel.AbuseViewModel
import com.ralrenor.android.storyline.modules.abuse.viewmodel.AbuseViewModelFactory

class Step2DetailFragment : Fragment(LayoutIds.fragmentStep2Detail) {

    companion object {
        const val TAG = "Step2DetailFragment"
    }

    private var abuseViewModel: AbuseViewModel? = null

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before onResume, so abuseViewModel is already set here. If it were
        // null, setText would receive null.
        val textInputEditText = requireView().findViewById<TextInputEditText>(ViewIds.reportCommentInput)
        // reportComment gives "" when the Report has no content yet. Setting the text also fires
        // the watcher below, which writes the same value back.
        textInputEditText.setText(abuseViewModel?.reportComment())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        abuseViewModel =
            ViewModelProvider(parentFragment?.viewModelStore ?: viewModelStore, AbuseViewModelFactory(Report(), DialogFragment()))[AbuseViewModel::class.java]

        requireView().findViewById<TextInputEditText>(ViewIds.reportCommentInput).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke replaces report.content with the whole current text, not a
                // delta.
                abuseViewModel?.refreshReportComment(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }
}
