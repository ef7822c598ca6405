/*
 * Settings for one OAuth login service: button text and colors for display, server URL and
 * endpoint paths, client id and scope, and how tokens are sent; values are kept exactly as
 * received.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.SerializedName;

public class ServiceOAuthResponse {
    @SerializedName("buttonLabelText")
    private String buttonLabelText;
    @SerializedName("authorizePath")
    private String authorizePath;
    @SerializedName("loginStyle")
    private String loginStyle;
    @SerializedName("identityTokenSentVia")
    private String identityTokenSentVia;
    @SerializedName("mergeUsers")
    private boolean mergeUsers;
    /**
     * serverURL and the authorize, token and identity paths are separate strings; nothing here
     * joins them into a full address.
     */
    @SerializedName("serverURL")
    private String serverURL;
    @SerializedName("buttonColor")
    private String buttonColor;
    /**
     * Both tokenSentVia and identityTokenSentVia are plain strings; nothing here limits them to a
     * set of values.
     */
    @SerializedName("tokenSentVia")
    private String tokenSentVia;
    @SerializedName("identityPath")
    private String identityPath;
    /**
     * Client id and scope are passed through as received, without checks.
     */
    @SerializedName("clientId")
    private String clientId;
    @SerializedName("scope")
    private String scope;
    @SerializedName("service")
    private String service;
    @SerializedName("tokenPath")
    private String tokenPath;
    @SerializedName("buttonLabelColor")
    private String buttonLabelColor;
    /**
     * Two primitive flags that default to false when their keys are missing.
     */
    @SerializedName("custom")
    private boolean custom;
    @SerializedName("usernameField")
    private String usernameField;
    /**
     * Read from the "_id" key.
     */
    @SerializedName("_id")
    private String id;

    public String getAuthorizePath() {
        return authorizePath;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getButtonLabelColor() {
        return buttonLabelColor;
    }

    public String getButtonLabelText() {
        return buttonLabelText;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Boxes the primitive, so the result is never null; the same holds for getMergeUsers.
     */
    public Boolean getCustom() {
        return custom;
    }

    public String getId() {
        return id;
    }

    public String getIdentityPath() {
        return identityPath;
    }

    public String getIdentityTokenSentVia() {
        return identityTokenSentVia;
    }

    public String getLoginStyle() {
        return loginStyle;
    }

    public Boolean getMergeUsers() {
        return mergeUsers;
    }

    public String getScope() {
        return scope;
    }

    public String getServerURL() {
        return serverURL;
    }

    public String getService() {
        return service;
    }

    public String getTokenPath() {
        return tokenPath;
    }

    public String getTokenSentVia() {
        return tokenSentVia;
    }

    public String getUsernameField() {
        return usernameField;
    }
}
