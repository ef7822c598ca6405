/*
 * Signed-in user record read by Gson, with its own nested classes for emails and custom fields
 * alongside the shared services type.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignUser {

    @SerializedName("roles")
    private List<String>  roles = null;
    /**
     * Inside SignUser the name EmailResponse means the nested class below, not the package's
     * EmailResponse, so each item holds an address and verified flag rather than verification
     * tokens.
     */
    @SerializedName("emails")
    private List<EmailResponse>  emails = null;
    @SerializedName("customFields")
    private CustomFields customFields;
    @SerializedName("status")
    private String status;
    @SerializedName("_updatedAt")
    private String  updatedAt;
    @SerializedName("createdAt")
    private String  createdAt;
    @SerializedName("name")
    private String name;
    @SerializedName("active")
    private boolean active;
    @SerializedName("type")
    private String type;
    /**
     * Uses the package's shared ServicesResponse, the same type the registration record uses.
     */
    @SerializedName("services")
    private ServicesResponse services;
    @SerializedName("_id")
    private String id;
    @SerializedName("username")
    private String username;


    public String getCreatedAt() {
        return createdAt;
    }

    public CustomFields getCustomFields() {
        return customFields;
    }

    public List<EmailResponse> getEmails() {
        return emails;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getRoles() {
        return roles;
    }

    public boolean isActive() {
        return active;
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

    public class EmailResponse {
        @SerializedName("verified")
        private boolean verified;
        @SerializedName("address")
        private String address;

        public String getAddress() {
            return address;
        }

        public boolean isVerified() {
            return verified;
        }

    }


    public class CustomFields {
        /**
         * A single role string, separate from the roles list of the outer record.
         */
        @SerializedName("role")
        private String role;
        @SerializedName("verified")
        private boolean verified;
        /**
         * Typed Object, so Gson fills it with whatever the JSON holds: a map for an object, a list
         * for an array, or a String, Double or Boolean.
         */
        @SerializedName("status")
        private Object status;

    }


}
