/*
 * Converts a medical-center network response into the domain model, giving an empty string for a
 * missing name or service and false for a missing main flag.
 */
package com.ralrenor.android.storyline.domain.mapper

import com.ralrenor.android.storyline.domain.model.MedicalCenter
import com.ralrenor.android.chat.domain.repository.remote.api.response.MedicalCenterResponse

object MedicalCenterMapper {
    fun toDomain(response: MedicalCenterResponse): MedicalCenter {
        return MedicalCenter(
            name = response.name.orEmpty(),
            service = response.service.orEmpty(),
            main = response.main ?: false
        )
    }
}
