/*
 * Presence lookup result: the presence string and a success flag, where a missing "success" key
 * reads as false.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.SerializedName;

public class PresenceResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("presence")
    private String presence;

    public String getPresence() {
        return presence;
    }

    public boolean isSuccess() {
        return success;
    }

}
