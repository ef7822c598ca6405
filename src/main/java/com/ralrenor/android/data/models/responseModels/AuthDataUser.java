/*
 * Read-only holder for a logged-in user's data, filled by Gson from the JSON keys named in the
 * annotations; "platform" and "me" are parsed into their own nested types.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.SerializedName;
import com.ralrenor.android.chat.domain.repository.remote.api.response.PlatformResponse;

public class AuthDataUser {
    @SerializedName("userId")
    private String userId;

    @SerializedName("authToken")
    private String authToken;

    @SerializedName("role")
    private String role;

    @SerializedName("platform")
    private PlatformResponse platform;

    @SerializedName("me")
    private MeResponse me;

    /**
     * Kept apart from authToken: the two come from different JSON keys, so either may be null when
     * the server sends only one of them.
     */
    @SerializedName("access_token")
    private String accessToken;

    public String getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getRole() {
        return role;
    }

    public PlatformResponse getPlatform() {
        return platform;
    }

    public MeResponse getMe() {
        return me;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
