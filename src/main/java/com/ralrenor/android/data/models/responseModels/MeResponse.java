/*
 * Profile of the current user as Gson reads it, with emails parsed into EmailVerifiedResponse
 * items and user preferences reached through settings.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.SerializedName;
import com.ralrenor.android.chat.domain.repository.remote.api.response.CustomFieldsResponse;

import java.util.List;

public class MeResponse {
    /**
     * Role names kept as raw strings; null, not empty, when the key is absent.
     */
    @SerializedName("roles")
    private List<String> roles = null;

    @SerializedName("emails")
    private List<EmailVerifiedResponse> emails = null;

    @SerializedName("status")
    private String status;

    @SerializedName("active")
    private boolean active;

    @SerializedName("name")
    private String name;

    @SerializedName("username")
    private String username;

    /**
     * The JSON key is "_id" while the Java field and getter use id.
     */
    @SerializedName("_id")
    private String id;

    /**
     * Preferences sit one level down, reached as getSettings().getPreferences(), and either step
     * may be null if the server leaves it out.
     */
    @SerializedName("settings")
    private SettingsResponse settings;

    @SerializedName("customFields")
    private CustomFieldsResponse customFields;

    public List<String> getRoles() {
        return roles;
    }

    public List<EmailVerifiedResponse> getEmails() {
        return emails;
    }

    public String getStatus() {
        return status;
    }

    public boolean isActive() {
        return active;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getId() {
        return id;
    }

    public SettingsResponse getSettings() {
        return settings;
    }

    public CustomFieldsResponse getCustomFields() {
        return customFields;
    }
}
