/*
 * One role entry: its own id from "_id", a list of role names, and the rid and u values read as
 * they arrive.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrenor.android.chat.domain.repository.remote.api.response.UsernameResponse;

import java.util.List;

public class RoleResponse {
    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * Null rather than empty when the key is absent; getRoles returns the parsed list itself.
     */
    @SerializedName("roles")
    @Expose
    private List<String> roles = null;
    @SerializedName("rid")
    @Expose
    private String rid;
    @SerializedName("u")
    @Expose
    private UsernameResponse u;

    public String getId() {
        return id;
    }

    public List<String> getRoles() {
        return roles;
    }

    public String getRid() {
        return rid;
    }

    public UsernameResponse getU() {
        return u;
    }

}
