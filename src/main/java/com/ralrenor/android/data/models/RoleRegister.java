/*
 * Pairs a UserModel.Role with a display name and an enable flag, and implements Parcelable so
 * Android can carry it between components; CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.ralrenor.android.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrenor.android.presentation.models.UserModel;

public class RoleRegister implements Parcelable {

    private UserModel.Role role;
    private String name;
    /**
     * enableField is parceled after role and name, so an unparceled copy keeps its value.
     */
    private Boolean enableField = true;

    public RoleRegister(UserModel.Role role, String name) {
        this.role = role;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UserModel.Role getRole() {
        return role;
    }

    /**
     * Returns a boxed Boolean, which can be null after setEnableField(null) or after unparceling a
     * null, so unboxing it in a condition can throw NullPointerException.
     */
    public Boolean isEnableField() {
        return enableField;
    }

    public void setEnableField(Boolean enableField) {
        this.enableField = enableField;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(UserModel.Role role) {
        this.role = role;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is role, name, then enableField and must match RoleRegister(Parcel). A null role
        // is written as -1.
        dest.writeInt(this.role == null ? -1 : this.role.ordinal());
        dest.writeString(this.name);
        // writeValue is used instead of a plain boolean write because it also records a null
        // Boolean.
        dest.writeValue(this.enableField);
    }

    protected RoleRegister(Parcel in) {
        int roleOrdinal = in.readInt();
        // A -1 ordinal restores null; any other value indexes values(), so it must fall within the
        // current Role constants, or values() throws ArrayIndexOutOfBoundsException.
        this.role = roleOrdinal == -1 ? null : UserModel.Role.values()[roleOrdinal];
        this.name = in.readString();
        this.enableField = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<RoleRegister> CREATOR = new Parcelable.Creator<RoleRegister>() {
        @Override
        public RoleRegister createFromParcel(Parcel source) {
            return new RoleRegister(source);
        }

        @Override
        public RoleRegister[] newArray(int size) {
            return new RoleRegister[size];
        }
    };
}
