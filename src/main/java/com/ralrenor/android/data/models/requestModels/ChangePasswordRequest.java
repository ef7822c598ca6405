/*
 * Gson writes this as an object with oldPassword and newPassword keys; the constructor is the only
 * place these fields are set, and no getters expose them.
 */
package com.ralrenor.android.data.models.requestModels;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the password change; both passwords arrive Base64-encoded.
 */
public class ChangePasswordRequest {

    @SerializedName("oldPassword")
    private String oldPassword;

    @SerializedName("newPassword")
    private String newPassword;

    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
