/*
 * Password service data: a bcrypt string and a nested reset record.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordResponse {
    @SerializedName("bcrypt")
    @Expose
    private String bcrypt;
    /**
     * Filled from the JSON key "setData", though the field and getter say reset.
     */
    @SerializedName("setData")
    @Expose
    private ResetResponse reset;

    public String getBcrypt() {
        return bcrypt;
    }

    public ResetResponse getReset() {
        return reset;
    }

}
