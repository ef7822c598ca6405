/*
 * Destinations DeepLinkHelper can resolve an incoming link to; NO_ACTION marks that no deep-link
 * navigation is pending.
 */
package com.ralrenor.android.application

enum class DeepLinkAction {
    NO_ACTION,
    MY_PROFILE_ACTION,
    PERSONAL_DATA_ACTION,
    SPECIALITIES_ACTION,
    IDENTITY_PROOF_ACTION,
    MEDICAL_CENTERS_ACTION,
    MODIFY_PASSWORD_ACTION,
    CHAT_ACTION,
    TOOLS_HOME_ACTION,
    MY_NETWORK_ACTION,
    ANATOMY_ACTION,
    PHARMACOLOGICAL_GUIDE_ACTION,
    I_NOVA_ACTION
}
