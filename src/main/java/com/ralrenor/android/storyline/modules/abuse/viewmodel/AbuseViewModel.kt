/*
 * Drives the three-step abuse report wizard as a small state machine: currentStep moves 0→1→2 via
 * nextStep and back via backStep. At step 2, nextStep sends the Report through the injected
 * repository. isSending, isSent and isError expose the send outcome to observers.
 */
package com.ralrenor.android.storyline.modules.abuse.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.model.report.Report
import com.ralrenor.android.storyline.domain.repository.ReportRepository
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import com.ralrenor.android.storyline.modules.abuse.navigator.AbuseNavigator

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AbuseViewModel(private val report: Report, private var navigator: AbuseNavigator) : ViewModel() {

    @Inject
    lateinit var reportRepository: ReportRepository

    private val _currentStep = MutableLiveData<Int>()
    val currentStep: LiveData<Int> = _currentStep

    private val _isSending = MutableLiveData(false)
    val isSending: LiveData<Boolean> = _isSending

    private val _isSent = MutableLiveData(false)
    val isSent: LiveData<Boolean> = _isSent

    private val _isError = MutableLiveData(false)
    val isError: LiveData<Boolean> = _isError

    companion object {
        const val STEP1_OPTIONS = 0
        const val STEP2_COMMENT = 1
        const val STEP3_CONFIRM = 2
    }

    init {
        // Injection must happen before nextStep can reach step 2, because reportRepository is
        // lateinit.
        ManagerStoryline.storylineComponent.inject(this)
        _currentStep.value = STEP1_OPTIONS
    }

    fun reportTypeSelected(): String? {
        return report.reporterType
    }

    fun reportType(reportType: String) {
        report.reporterType = reportType
        nextStep()
    }

    fun reportComment(): String {
        return report.content ?: ""
    }

    fun refreshReportComment(comment: String) {
        report.content = comment
    }

    /**
     * At step 0 there is no earlier step, so going back closes the dialog through the navigator.
     */
    fun backStep() {
        val step = _currentStep.value
        when (step) {
            STEP1_OPTIONS -> {
                navigator.dismiss()
            }
            STEP2_COMMENT -> {
                _currentStep.value = STEP1_OPTIONS
            }
            STEP3_CONFIRM -> {
                _currentStep.value = STEP2_COMMENT
            }
        }
    }

    fun nextStep() {
        val step = _currentStep.value
        when (step) {
            STEP1_OPTIONS -> {
                _currentStep.value = STEP2_COMMENT
            }
            STEP2_COMMENT -> {
                _currentStep.value = STEP3_CONFIRM
            }
            STEP3_CONFIRM -> {
                // isError is cleared on each attempt. After a failure, the step stays at 2, so
                // calling nextStep again retries the send.
                _isSending.value = true
                _isError.value = false
                viewModelScope.launch(Dispatchers.IO) {
                    when (reportRepository.sendReport(report)) {
                        is Result.Success -> {
                            // LiveData.setValue must run on the main thread, so results from the
                            // IO dispatcher are switched back. On success, isSending is left true.
                            withContext(Dispatchers.Main) {
                                _isSent.value = true
                            }
                        }
                        else -> {
                            withContext(Dispatchers.Main) {
                                _isSending.value = false
                                _isError.value = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This replaces the navigator that the factory built, so dismiss acts on the dialog passed
     * here.
     */
    fun onCreatedDialog(navigator: AbuseNavigator) {
        this.navigator = navigator
    }
}
