/*
 * Holds a group member's name, avatar, status, admin flag and role, built from a Contact and made
 * Parcelable so it can be passed through Android Parcels. writeToParcel and the Parcel constructor
 * must handle the same five values in the same order, and CREATOR is the entry Android uses to
 * rebuild instances.
 */
package com.ralrenor.android.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrenor.android.data.models.contacts.Contact;
import com.ralrenor.android.presentation.models.UserModel;

public class GroupParticipant implements Parcelable {
    private String name;
    private String avatar;
    private String status;
    private boolean isAdmin;
    private UserModel.Role role = UserModel.Role.PATIENT;


    /**
     * Copies the contact's fields through the one-argument constructor first, then sets the admin
     * flag, which that constructor leaves false.
     */
    public GroupParticipant(Contact contact, boolean isAdmin) {
        this(contact);
        this.isAdmin = isAdmin;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public UserModel.Role getRole() {
        return role;
    }

    public String getStatus() {
        return status;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(UserModel.Role role) {
        this.role = role;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.status);
        // The boolean travels as a byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isAdmin ? (byte) 1 : (byte) 0);
        // Role travels as its ordinal, with -1 for null, so both sides need the same
        // UserModel.Role constant order; a role at ordinal 2, for example, is written as 2 and
        // read back as values()[2].
        dest.writeInt(this.role == null ? -1 : this.role.ordinal());
    }

    /**
     * Throws NullPointerException if contact is null, since its getters are called directly.
     */
    public GroupParticipant(Contact contact) {
        this.name = contact.getNickName();
        this.avatar = contact.getAvatar();
        this.status = contact.getStatus();
        this.role = contact.getRole();
    }

    protected GroupParticipant(Parcel in) {
        this.name = in.readString();
        this.avatar = in.readString();
        this.status = in.readString();
        this.isAdmin = in.readByte() != 0;
        int roleOrdinal = in.readInt();
        this.role = roleOrdinal == -1 ? null : UserModel.Role.values()[roleOrdinal];
    }

    public static final Parcelable.Creator<GroupParticipant> CREATOR = new Parcelable.Creator<GroupParticipant>() {
        @Override
        public GroupParticipant createFromParcel(Parcel source) {
            return new GroupParticipant(source);
        }

        @Override
        public GroupParticipant[] newArray(int size) {
            return new GroupParticipant[size];
        }
    };
}
