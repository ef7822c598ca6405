/*
 * Wraps the "verificationTokens" array of an email service record; the list stays null when the
 * key is absent and is returned as it was parsed.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmailResponse {

    @SerializedName("verificationTokens")
    @Expose
    private List<VerificationTokenResponse> verificationTokens = null;

    public List<VerificationTokenResponse> getVerificationTokens() {
        return verificationTokens;
    }

}
