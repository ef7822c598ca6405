/*
 * User record returned after registration, parsed by Gson into nested service, meta and custom
 * field objects; the @Expose marks only matter when Gson is set to skip unmarked fields.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrenor.android.chat.domain.repository.remote.api.response.CustomFieldsResponse;

import java.util.List;

public class RegistrationResponse {
    /**
     * Read from the "_id" key.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("emails")
    @Expose
    private List<EmailVerifiedResponse> emails = null;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("active")
    @Expose
    private boolean active;
    /**
     * Timestamps stay as strings from "_updatedAt" and "createdAt"; no date parsing happens here.
     */
    @SerializedName("_updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("roles")
    @Expose
    private List<String> roles = null;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Leads to EmailResponse verification tokens and PasswordResponse data through getEmail() and
     * getPassword().
     */
    @SerializedName("services")
    @Expose
    private ServicesResponse services;
    @SerializedName("customFields")
    @Expose
    private CustomFieldsResponse customFields;
    @SerializedName("meta")
    @Expose
    private MetaResponse meta;
    /**
     * The $ is legal in a Java name, so the key "$loki" maps straight onto this field and
     * get$loki; boxed, so null when absent.
     */
    @SerializedName("$loki")
    @Expose
    private Integer $loki;
    @SerializedName("type")
    @Expose
    private String type;

    public Integer get$loki() {
        return $loki;
    }

    /**
     * Boxes the primitive field, so this never returns null and a missing key reads as false.
     */
    public Boolean getActive() {
        return active;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public CustomFieldsResponse getCustomFields() {
        return customFields;
    }

    public List<EmailVerifiedResponse> getEmails() {
        return emails;
    }

    public String getId() {
        return id;
    }

    public MetaResponse getMeta() {
        return meta;
    }

    public String getName() {
        return name;
    }

    public List<String> getRoles() {
        return roles;
    }

    public ServicesResponse getServices() {
        return services;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUsername() {
        return username;
    }
}
