/*
 * Converts domain registration data into the request object used for registration, and translates
 * the chosen role into the profile string that the request expects.
 */
package com.ralrenor.android.domain.models.parsers

import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.chat.domain.repository.remote.api.request.RegisterRequest
import com.ralrenor.android.domain.models.RegisterData

fun RegisterData.toRegisterRequest(): RegisterRequest {
    return RegisterRequest().apply {
        // Country and profile stay unset when the source value is null, and only the country's id
        // is sent.
        this@toRegisterRequest.country?.let { this.country = it.id }
        this.email = this@toRegisterRequest.email
        this.isAgreementAdvertising = this@toRegisterRequest.isAgreementAdvertising
        this.isAgreementTerms = this@toRegisterRequest.isAgreementTerms
        this.password = this@toRegisterRequest.password
        this@toRegisterRequest.role?.let { this.profile = it.toRegisterRole() }
    }
}

/**
 * Any role not listed below falls through to "ALL".
 */
fun UserItem.Role.toRegisterRole(): String {
    return when (this) {
        UserItem.Role.DOCTOR -> "MEDIC"
        UserItem.Role.PATIENT -> "PATIENT"
        UserItem.Role.HEALTHCARE_PROF -> "HEALTHCARE"
        UserItem.Role.STUDENT -> "STUDENT"
        else -> "ALL"
    }
}
