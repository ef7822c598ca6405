/*
 * Result of a group roles request: role entries from "roles" and a success flag, which reads false
 * when the key is missing.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupRoleListResponse {
    @SerializedName("roles")
    @Expose
    private List<RoleResponse> roles = null;
    @SerializedName("success")
    @Expose
    private boolean success;

    public List<RoleResponse> getRoles() {
        return roles;
    }

    public boolean getSuccess() {
        return success;
    }

}
