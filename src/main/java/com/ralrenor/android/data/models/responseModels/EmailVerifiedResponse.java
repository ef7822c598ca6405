/*
 * One email address with its verified flag, read by Gson.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailVerifiedResponse {
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("verified")
    @Expose
    private boolean verified;

    public String  getAddress() {
        return address;
    }

    public boolean getVerified() {
        return verified;
    }

    /**
     * The only setter, so a caller can change the verified flag locally after parsing while the
     * address stays as parsed.
     */
    public void setVerified(boolean verified) {
        this.verified = verified;
    }

}
