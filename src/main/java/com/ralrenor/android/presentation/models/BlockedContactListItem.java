/*
 * Holds the values of one blocked-contact row. The constructor sets all six fields and only
 * getters follow, so changing a row means building a new instance.
 */
package com.ralrenor.android.presentation.models;

import com.ralrenor.android.chat.domain.model.UserItem;

public class BlockedContactListItem {

    private boolean isRoleVerified;

    private String mAvatarUrl;
    private String mName;
    private UserItem.Role mRole;

    private String mUserId;
    private String mUsername;

    /**
     * Argument order differs from field order: user id and username come first, then avatar URL,
     * name, role and finally the role-verified flag.
     */
    public BlockedContactListItem(String userId, String username, String pAvatarUrl, String pName, UserItem.Role pRole, boolean pIsRoleVerified) {
        this.mUserId = userId;
        this.mUsername = username;
        this.mAvatarUrl = pAvatarUrl;
        this.mName = pName;
        this.mRole = pRole;
        this.isRoleVerified = pIsRoleVerified;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getName() {
        return mName;
    }

    public UserItem.Role getRole() {
        return mRole;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUsername() {
        return mUsername;
    }

    public boolean isRoleVerified() {
        return isRoleVerified;
    }
}
