/*
 * Maps each identity proof failure to the string resource that IdentityProofActivity shows in a
 * toast.
 */
package com.ralrenor.android.storyline.modules.identityproof.ui

import com.peldezo.android.storyline.StringRes

enum class IdentityProofError(val stringResId: Int) {
    OPEN_GALLERY_ERROR(StringRes.identity_proof_error_open_gallery),
    OPEN_CAMERA_ERROR(StringRes.identity_proof_error_open_camera),
    SET_IDENTITY_PROOF_ERROR(StringRes.identity_proof_error_set_identity_proof)
}
