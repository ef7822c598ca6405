/*
 * List of configured OAuth login services plus a success flag; each entry parses into
 * ServiceOAuthResponse, and the list is null when "services" is missing.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingsOAuthResponse {
    @SerializedName("services")
    private List<ServiceOAuthResponse> services = null;

    @SerializedName("success")
    private boolean success;

    public List<ServiceOAuthResponse> getServices() {
        return services;
    }

    public boolean getSuccess() {
        return success;
    }

}
