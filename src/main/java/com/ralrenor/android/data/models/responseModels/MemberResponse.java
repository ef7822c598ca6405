/*
 * Single member entry from a member list, holding identity, contact, role, friendship and
 * verification data as Gson parses it; every accessor returns the stored field unchanged.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.SerializedName;
import com.ralrenor.android.chat.domain.repository.remote.api.response.CheckFriendshipResponse;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.UserResponse;

public class MemberResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("email")
    private String email;

    @SerializedName("isVerified")
    private boolean isVerified;

    /**
     * Friendship state arrives as a nested object, separate from the plain isFriend boolean; the
     * two are parsed independently and nothing here makes them agree.
     */
    @SerializedName("friendStatus")
    private CheckFriendshipResponse friendStatus;

    @SerializedName("isFriend")
    private boolean isFriend;

    @SerializedName("utcOffset")
    private float utcOffset;

    @SerializedName("name")
    private String name;

    /**
     * Typed as UserResponse.UserRole rather than a string, so its parsing follows that type.
     */
    @SerializedName("role")
    private UserResponse.UserRole role;

    @SerializedName("username")
    private String username;

    @SerializedName("_id")
    private String id;

    @SerializedName("avatarUrl")
    private String avatarUrl;

    /**
     * Filled from the JSON key "owner", so isAdmin() reports the owner flag.
     */
    @SerializedName("owner")
    private boolean isAdmin;

    public String getStatus() {
        return status;
    }

    /**
     * Same value as isFriend(); both getters read the one field.
     */
    public boolean getFriend() {
        return isFriend;
    }

    /**
     * Same value as isVerified().
     */
    public boolean getVerified() {
        return isVerified;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public CheckFriendshipResponse getFriendStatus() {
        return friendStatus;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public UserResponse.UserRole getRole() {
        return role;
    }

    public String getUsername() {
        return username;
    }

    public float getUtcOffset() {
        return utcOffset;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public boolean isVerified() {
        return isVerified;
    }
}
