/*
 * Wraps a UserItem with per-member group state: admin and moderator roles, a selection flag, a
 * friend flag, a friend-request status and a room id. Equality and hashing come only from the
 * wrapped user's id. Two items with the same user id are therefore equal whatever their flags, and
 * user data must be set before either method is called. Parceling writes the user, then four
 * booleans as 0/1 ints, then the status as its ordinal or -1 for null, then the room id.
 */
package com.ralrenor.android.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrenor.android.chat.domain.model.UserItem;

public class MemberGroupItem implements Parcelable {

    private boolean admin = false;

    private UserItem mUserData;
    private boolean moderator = false;

    private boolean selected = false;
    private FRIEND_STATUS friendStatus;
    private String roomId;

    public boolean isFriend() {
        return mIsFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.mIsFriend = isFriend;
    }

    /**
     * Declared below its accessors but is an ordinary field; it is parceled as the fourth flag,
     * after selected.
     */
    private boolean mIsFriend = false;

    public MemberGroupItem() {
    }

    /**
     * Requires user data with a non-null id on this item and user data on the other item. Roles,
     * flags, status and room id play no part in the comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MemberGroupItem) {
            return this.mUserData.getId().equals(((MemberGroupItem) obj).mUserData.getId());
        }
        return false;
    }

    /**
     * Uses the same user id as equals, so items stay consistent when stored in hash-based sets and
     * maps.
     */
    @Override
    public int hashCode() {
        return this.mUserData.getId().hashCode();
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public boolean isModerator() {
        return moderator;
    }

    public void setModerator(boolean moderator) {
        this.moderator = moderator;
    }

    public UserItem getUserData() {
        return mUserData;
    }

    public void setUserData(UserItem userData) {
        this.mUserData = userData;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setFriendStatus(FRIEND_STATUS friendStatus) {
        this.friendStatus = friendStatus;
    }

    public FRIEND_STATUS getFriendStatus() {
        return friendStatus;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Parceled by ordinal, so inserting or reordering constants changes how parcels that were
     * already written decode.
     */
    public enum FRIEND_STATUS {
        NO_STATUS,
        PENDING_SENT,
        PENDING_RECEIVED,
        ACCEPTED
    }

    public static final Parcelable.Creator<MemberGroupItem> CREATOR = new Parcelable.Creator<MemberGroupItem>() {
        @Override
        public MemberGroupItem createFromParcel(Parcel source) {
            return new MemberGroupItem(source);
        }

        @Override
        public MemberGroupItem[] newArray(int size) {
            return new MemberGroupItem[size];
        }
    };

    /**
     * Reads the user first, then the four flags as ints in the order admin, moderator, selected,
     * friend, then the friend status and room id, matching writeToParcel.
     */
    protected MemberGroupItem(Parcel in) {
        this.mUserData = in.readParcelable(UserItem.class.getClassLoader());
        this.admin = in.readInt() != 0;
        this.moderator = in.readInt() != 0;
        this.selected = in.readInt() != 0;
        this.mIsFriend = in.readInt() != 0;
        int status = in.readInt();
        // Example: a written value of 2 maps to PENDING_RECEIVED, and -1 restores a null status.
        this.friendStatus = status == -1 ? null : FRIEND_STATUS.values()[status];
        this.roomId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mUserData, flags);
        dest.writeInt(this.admin ? 1 : 0);
        dest.writeInt(this.moderator ? 1 : 0);
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeInt(this.mIsFriend ? 1 : 0);
        // Writes -1 for a null status, which the reading constructor turns back into null.
        dest.writeInt(this.friendStatus == null ? -1 : this.friendStatus.ordinal());
        dest.writeString(this.roomId);

    }
}
