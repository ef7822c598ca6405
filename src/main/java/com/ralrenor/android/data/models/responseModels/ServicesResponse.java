/*
 * Groups a user's email and password service records; each is null when its key is absent, so
 * chains such as getPassword().getReset() need null checks.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServicesResponse {
    @SerializedName("email")
    @Expose
    private EmailResponse email;
    @SerializedName("password")
    @Expose
    private PasswordResponse password;

    public EmailResponse getEmail() {
        return email;
    }

    public PasswordResponse getPassword() {
        return password;
    }

}
