/*
 * Contract for accepting terms and conditions, reporting a Boolean outcome through a callback.
 */
package com.ralrenor.android.domain.interactors.myprofile.acceptTermsAndConditions

import com.ralrenor.android.domain.callbacks.DomainCallback

interface AcceptTermsAndConditionsIntercator {
    fun acceptTermsAndConditions(callback: DomainCallback<Boolean>)
}
