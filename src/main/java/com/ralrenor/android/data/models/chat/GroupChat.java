/*
 * A group chat entry that adds a member list and an avatar address to the base chat state, with
 * GROUP as its type code. It passes through a Parcel by appending the members and avatar after the
 * base fields. getAvatar builds the avatar URL from the current user id and the stored token each
 * time it is called.
 */
package com.ralrenor.android.data.models.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager;
import com.ralrenor.android.data.models.contacts.Contact;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GroupChat extends ChatAbstract implements Parcelable {
    private List<Contact> users;
    private String avatar;
    /**
     * Rebuilds instances from a Parcel written by writeToParcel.
     */
    public static final Creator<GroupChat> CREATOR = new Creator<GroupChat>() {
        @Override
        public GroupChat createFromParcel(Parcel in) {
            return new GroupChat(in);
        }

        @Override
        public GroupChat[] newArray(int size) {
            return new GroupChat[size];
        }
    };

    public GroupChat() {
        super(GROUP);
    }

    /**
     * channelId is stored in the base withId field.
     */
    public GroupChat(String channelId) {
        super(GROUP, channelId);
    }

    protected GroupChat(Parcel in) {
        super(in);
        users = in.createTypedArrayList(Contact.CREATOR);
        avatar = in.readString();
    }

    /**
     * Creates the list lazily, so users stays null until the first member is added or setUsers is
     * called.
     */
    public void addUser(Contact contact) {
        if (users == null)
            users = new ArrayList<>();
        this.users.add(contact);
    }

    /**
     * Appends the user id and token as query parameters: an avatar "a.png" becomes
     * a.png?rc_uid=<id>&rc_token=<token>. An empty avatar returns an empty string, and avatar must
     * not be null.
     */
    @Override
    public String getAvatar() {
        if (avatar.isEmpty())
            return "";
        return avatar.concat("?rc_uid=" + MyApplication.appInstance.getMyUserId()) + "&rc_token=" + SharedPreferencesManager.getToken();
    }

    public List<Contact> getUsers() {
        return users;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUsers(List<Contact> users) {
        this.users = users;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(users);
        dest.writeString(avatar);
    }
}
