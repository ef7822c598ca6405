/*
 * A read-only model: Gson fills the four private fields from the keys named in @SerializedName,
 * and the getters return them. @Expose keeps each field when Gson is built to skip fields without
 * it; a missing key leaves its getter returning null.
 */
package com.ralrenor.android.data.models.responseModels.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the sender inside a push notification's message block.
 */
public class PushSenderResponse {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("email")
    private String email;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
