/*
 * Fetches the terms document for the profile's platform code and wraps its title and body in HTML
 * for the dialog. Acceptance is forwarded to an interactor along with the callback the dialog was
 * created with. requestCount allows one fallback retry with the English document.
 */
package com.ralrenor.android.presentation.ui.login.termsAndConditions

import com.ralrenor.android.BuildConfig
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.repository.remote.api.response.TermsOfServiceResponse
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.interactors.auth.getServiceTerms.GetServiceTermsInteractor
import com.ralrenor.android.domain.interactors.auth.getServiceTerms.GetServiceTermsInteractorImpl
import com.ralrenor.android.domain.interactors.myprofile.acceptTermsAndConditions.AcceptTermsAndConditionsInteractorImpl
import com.ralrenor.android.presentation.errors.DomainError

class TermsAndConditionsPresenter(private val dialog: TermsAndConditionsDialog, private val callback: DomainCallback<Boolean>) {

    private val mGetTosInteractor: GetServiceTermsInteractor = GetServiceTermsInteractorImpl()
    private val mTermsInteractor = AcceptTermsAndConditionsInteractorImpl()

    /**
     * Counts failed requests since the last success and is reset to 0 on success.
     */
    private var requestCount = 0

    private var mPlatformCode = "en"

    fun loadTermsOfService() {
        mPlatformCode = MyApplication.appInstance.myProfileData.platformShortCode
        // A retry after a failed request falls back to the English terms
        if (requestCount > 0) mPlatformCode = "en"
        // The URL is the configured base plus the code plus "/terms-and-conditions.json", so the
        // code "en" requests ".../en/terms-and-conditions.json".
        mGetTosInteractor.runTask(MyApplication.serverUrl(BuildConfig.TERMS_AND_CONDITIONS) + "$mPlatformCode/terms-and-conditions.json", object : DomainCallback<TermsOfServiceResponse> {
            override fun success(data: TermsOfServiceResponse) {
                val terms = "<h1>${data.title}</h1>${data.tos}"
                requestCount = 0
                terms?.let { dialog.showTerms(it) }
            }

            // For example, if the first request fails with TERMS_OF_SERVICE_NOT_EXISTS, the count
            // becomes 1 and the retry asks for "en"; if that fails too, the count becomes 2 and a
            // generic error is shown. Any other error type on the first request shows the error at
            // once.
            override fun error(error: DomainError) {
                requestCount++
                if (requestCount == 1 && error.type == DomainError.ERROR_TYPE.TERMS_OF_SERVICE_NOT_EXISTS) {
                    loadTermsOfService()
                } else {
                    dialog.showGenericError()
                }
            }
        })
    }

    fun sendAcceptingTermsAndConditions() {
        mTermsInteractor.acceptTermsAndConditions(callback)
    }

}
