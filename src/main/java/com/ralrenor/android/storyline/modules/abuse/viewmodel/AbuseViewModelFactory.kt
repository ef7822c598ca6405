/*
 * Builds an AbuseViewModel around the given Report and a navigator wrapping the given dialog,
 * whatever modelClass is requested. ViewModelProvider calls it only when its store holds no
 * instance yet.
 */
package com.ralrenor.android.storyline.modules.abuse.viewmodel

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrenor.android.storyline.domain.model.report.Report
import com.ralrenor.android.storyline.modules.abuse.navigator.AbuseNavigator

class AbuseViewModelFactory constructor(private val report: Report, private val dialog: DialogFragment) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AbuseViewModel(report, AbuseNavigator(dialog)) as T
    }
}
