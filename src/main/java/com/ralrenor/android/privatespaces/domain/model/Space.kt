/*
 * Copies one space response into a flat Space, taking isCurrent as isSelected and lifting the
 * nested image and custom field values to top level.
 */
package com.ralrenor.android.privatespaces.domain.model

import com.ralrenor.android.privatespaces.domain.repository.remote.response.SpaceResponse

data class Space(
    var id: String = "",
    var name: String = "",
    var isSelected: Boolean = false,
    var isGlobal: Boolean = false,
    var logo: String? = null,
    var announcementRoomLogo: String? = null,
    var termsConditionsUrl: String? = null,
    var admins: List<String> = emptyList(),
    var isNeedToValidatePost: Boolean = false
) {
    companion object {
        fun valueOf(spaceResponse: SpaceResponse): Space {
            val space = Space()
            space.id = spaceResponse.id
            space.name = spaceResponse.name
            space.isSelected = spaceResponse.isCurrent
            space.isGlobal = spaceResponse.isGlobal
            // A null image leaves both logo fields null.
            space.logo = spaceResponse.image?.logo
            space.announcementRoomLogo = spaceResponse.image?.announcementRoomLogo
            space.termsConditionsUrl = spaceResponse.customFields?.termsAndConditionsUrl
            // Missing admins become an empty list, so callers never see null here.
            space.admins = spaceResponse.admins ?: emptyList()
            // Validation is off unless custom fields exist and set the flag to true.
            space.isNeedToValidatePost = spaceResponse.customFields?.isEnabledValidation ?: false
            return space
        }
    }
}
