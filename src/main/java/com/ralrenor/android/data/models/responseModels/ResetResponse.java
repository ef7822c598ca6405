/*
 * Reset record nested in password data: email, when, reason and token, all kept as raw strings.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetResponse {

    @SerializedName("email")
    @Expose
    private String email;
    /**
     * "when" stays a string; any date handling is left to the caller.
     */
    @SerializedName("when")
    @Expose
    private String when;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("token")
    @Expose
    private String token;

    public String getEmail() {
        return email;
    }

    public String getReason() {
        return reason;
    }

    public String getToken() {
        return token;
    }

    public String getWhen() {
        return when;
    }

}
