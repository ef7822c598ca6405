/*
 * Gson model of one contact record: scalar fields are copied as sent, timestamps such as
 * createdAt, lastLogin and _updatedAt stay unparsed strings, and status is mapped onto the nested
 * ContactStatus enum. No field carries @Expose, so a Gson instance built to exclude fields without
 * it would leave every field at its default.
 */
package com.ralrenor.android.data.models.responseModels.contacts;

import com.google.gson.annotations.SerializedName;
import com.ralrenor.android.chat.domain.repository.remote.api.response.CustomFieldsResponse;
import com.ralrenor.android.data.models.responseModels.EmailVerifiedResponse;
import com.ralrenor.android.data.models.responseModels.ServicesResponse;

import java.util.List;

public class ContactResponse {

    /**
     * A missing key reads as false, which isActive then reports.
     */
    @SerializedName("active")
    private boolean active;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("customFields")
    private CustomFieldsResponse customFields;

    /**
     * Starts null and stays null when the payload has no emails key, while an empty JSON array
     * gives an empty list; the same holds for roles.
     */
    @SerializedName("emails")
    private List<EmailVerifiedResponse> emails = null;

    @SerializedName("_id")
    private String id;

    @SerializedName("lastLogin")
    private String lastLogin;

    @SerializedName("name")
    private String name;

    @SerializedName("roles")
    private List<String> roles = null;

    @SerializedName("services")
    private ServicesResponse services;

    /**
     * Gson matches the incoming string to a constant name; a value that matches none of the four
     * constants leaves status null, so getStatus can return null.
     */
    @SerializedName("status")
    private ContactStatus status;

    @SerializedName("statusConnection")
    private String statusConnection;

    @SerializedName("statusDefault")
    private String statusDefault;

    @SerializedName("type")
    private String type;

    @SerializedName("_updatedAt")
    private String updatedAt;

    @SerializedName("username")
    private String username;

    /**
     * A float, as in MemberResponse, so a half-hour offset such as 5.5 is read as sent.
     */
    @SerializedName("utcOffset")
    private float utcOffset;

    /**
     * @return The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * @return The customFields
     */
    public CustomFieldsResponse getCustomFields() {
        return customFields;
    }

    /**
     * @return The emails
     */
    public List<EmailVerifiedResponse> getEmails() {
        return emails;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The lastLogin
     */
    public String getLastLogin() {
        return lastLogin;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The roles
     */
    public List<String> getRoles() {
        return roles;
    }

    /**
     * @return The services
     */
    public ServicesResponse getServices() {
        return services;
    }

    public ContactStatus getStatus() {
        return status;
    }

    /**
     * @return The statusConnection
     */
    public String getStatusConnection() {
        return statusConnection;
    }

    /**
     * @return The statusDefault
     */
    public String getStatusDefault() {
        return statusDefault;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @return The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * @return The username
     */
    public String getUsername() {
        return username;
    }

    /**
     * @return The utcOffset
     */
    public float getUtcOffset() {
        return utcOffset;
    }

    public boolean isActive() {
        return active;
    }

    public enum ContactStatus {
        offline,
        online,
        away,
        busy
    }

}
