/*
 * Gson model of a verification token record holding an address, a token and a when value, all kept
 * as the raw strings sent, with no parsing and read-only getters.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerificationTokenResponse {

    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("when")
    private String when;

    /**
     * @return The address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @return The token
     */
    public String getToken() {
        return token;
    }

    /**
     * @return The when
     */
    public String getWhen() {
        return when;
    }

}
