/*
 * Declares one email check whose Boolean answer is delivered through a DomainCallback.
 */
package com.ralrenor.android.domain.interactors.auth.validateEmail

import com.ralrenor.android.domain.callbacks.DomainCallback

interface ExistEmailInServerInteractor {
    fun runTask(email: String, callback: DomainCallback<Boolean>)
}
