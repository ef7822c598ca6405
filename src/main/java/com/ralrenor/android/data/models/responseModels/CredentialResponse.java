/*
 * Pair of a credential token and secret, either built directly through the constructor or parsed
 * by Gson from the matching keys.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.SerializedName;

public class CredentialResponse {

    @SerializedName("credentialSecret")
    private String credentialSecret;

    @SerializedName("credentialToken")
    private String credentialToken;

    public String getCredentialSecret() {
        return credentialSecret;
    }

    public String getCredentialToken() {
        return credentialToken;
    }

    /**
     * Takes the token first and the secret second; Gson parsing does not call it.
     */
    public CredentialResponse(String credentialToken, String credentialSecret) {
        this.credentialToken = credentialToken;
        this.credentialSecret = credentialSecret;
    }

}
