/*
 * Describes a contact with a nickname, status, email, id, room id, presence state, role, avatar
 * and three flags, and sends it through a Parcel. Equality rests on the nickname alone. Both enums
 * travel as ordinals, with -1 for null. setRole sets the role from a string name and falls back to
 * MED.
 */
package com.ralrenor.android.data.models.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrenor.android.presentation.models.UserModel;

public class Contact implements Parcelable {
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
    private boolean isPending;
    private boolean isSelected;
    private String nickName;
    private String status;
    private String email;
    private boolean isVerified;
    private String id;
    private String roomId;
    /**
     * New instances start AVAILABLE, while role stays null until setRole is called.
     */
    private UserModel.State state = UserModel.State.AVAILABLE;
    private UserModel.Role role;
    private String avatar;

    public Contact() {
    }

    /**
     * Reads the three flags, then five strings, then the two ordinals and the avatar, the same
     * sequence writeToParcel writes. The flags arrive as bytes, where nonzero means true.
     */
    protected Contact(Parcel in) {
        isPending = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        isVerified = in.readByte() != 0;
        nickName = in.readString();
        status = in.readString();
        email = in.readString();
        id = in.readString();
        roomId = in.readString();
        // -1 marks a null state; any other value indexes UserModel.State.values(), so writer and
        // reader need the same enum order.
        int stateOrdinal = in.readInt();
        this.state = stateOrdinal == -1 ? null : UserModel.State.values()[stateOrdinal];
        int roleOrdinal = in.readInt();
        this.role = roleOrdinal == -1 ? null : UserModel.Role.values()[roleOrdinal];
        avatar = in.readString();
    }

    /**
     * Two contacts are equal when their nicknames match, whatever their ids. The other contact's
     * nickname must be non-null, and a null obj fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Contact))
            return false;
        return ((Contact) obj).getNickName().equals(nickName);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public UserModel.Role getRole() {
        return role;
    }

    public String getRoomId() {
        return roomId;
    }

    public UserModel.State getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public boolean isPending() {
        return isPending;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String name) {
        this.nickName = name;
    }

    public void setPending(boolean pending) {
        isPending = pending;
    }

    /**
     * Scans every Role constant for an exact, case-sensitive name match. A null name, or one equal
     * to no constant name such as a lowercase spelling, leaves MED.
     */
    public void setRole(String role) {
        this.role = UserModel.Role.MED;
        for (UserModel.Role value : UserModel.Role.values()) {
            if (value.name().equals(role)) {
                this.role = value;
            }
        }
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setState(UserModel.State state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isPending ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isVerified ? 1 : 0));
        dest.writeString(nickName);
        dest.writeString(status);
        dest.writeString(email);
        dest.writeString(id);
        dest.writeString(roomId);
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        dest.writeInt(this.role == null ? -1 : this.role.ordinal());
        dest.writeString(avatar);
    }
}
