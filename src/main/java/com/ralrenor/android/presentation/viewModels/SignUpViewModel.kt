/*
 * Gathers sign-up form input into one RegisterData and republishes that same object after every
 * setter, so observers see each field change as it happens.
 */
package com.ralrenor.android.presentation.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.domain.models.Country
import com.ralrenor.android.domain.models.RegisterData

class SignUpViewModel : ViewModel() {
    val signUpData = RegisterData()
    private val signUpLD = MutableLiveData<RegisterData>()

    private fun updateData() {
        // Uses value rather than postValue, so the setters must run on the main thread.
        signUpLD.value = signUpData
    }

    fun getRegisterData(): MutableLiveData<RegisterData> {
        return signUpLD
    }

    fun setAcceptTerms(termsAccepted : Boolean) {
        signUpData.isAgreementTerms = termsAccepted
        updateData()
    }

    fun setCountry(country: Country?) {
        signUpData.country = country
        updateData()
    }

    fun setRole(role: UserItem.Role?) {
        signUpData.role = role
        updateData()
    }

    fun setUserData(email: String?, password: String?) {
        signUpData.email = email
        signUpData.password = password
        updateData()
    }

}
