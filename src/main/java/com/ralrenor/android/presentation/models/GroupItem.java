/*
 * Mutable group model that Android components pass to each other as a Parcelable. Its fields are
 * set through setters after the no-argument constructor. Parceling writes id, name, members,
 * moderator ids, admin id, creator name, avatar URL and date in that fixed sequence. Members use
 * ContactListItem.CREATOR as a typed list, and moderator ids use a string list.
 */
package com.ralrenor.android.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrenor.android.chat.domain.model.ContactListItem;

import java.util.ArrayList;

public class GroupItem implements Parcelable {

    private String adminId;
    private String avatarUrl;
    private String creatorName;
    private String date;
    private String id;
    private ArrayList<ContactListItem> members;
    private ArrayList<String> moderatorIds;
    private String name;

    /**
     * Creates an empty group with all fields null; setters fill them in any order.
     */
    public GroupItem() {
    }

    public String getAdminId() {
        return adminId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public ArrayList<ContactListItem> getMembers() {
        return members;
    }

    public ArrayList<String> getModeratorIds() {
        return moderatorIds;
    }

    public String getName() {
        return name;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the given list by reference, so edits made later by the caller are visible here and
     * are written on the next parcel.
     */
    public void setMembers(ArrayList<ContactListItem> members) {
        this.members = members;
    }

    public void setModeratorIds(ArrayList<String> moderatorIds) {
        this.moderatorIds = moderatorIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Required by Parcelable; routes createFromParcel to the protected Parcel constructor and
     * sizes arrays for newArray.
     */
    public static final Parcelable.Creator<GroupItem> CREATOR = new Parcelable.Creator<GroupItem>() {
        @Override
        public GroupItem createFromParcel(Parcel source) {
            return new GroupItem(source);
        }

        @Override
        public GroupItem[] newArray(int size) {
            return new GroupItem[size];
        }
    };

    /**
     * Must read fields in the same sequence writeToParcel writes them. A mismatch puts, for
     * example, the admin id into creatorName without any error.
     */
    protected GroupItem(Parcel in) {

        this.id = in.readString();
        this.name = in.readString();
        // A typed list written as null is read back as null, so getMembers can return null after a
        // round trip.
        this.members = in.createTypedArrayList(ContactListItem.CREATOR);
        this.moderatorIds = in.createStringArrayList();
        this.adminId = in.readString();
        this.creatorName = in.readString();
        this.avatarUrl = in.readString();
        this.date = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 since nothing here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.members);
        dest.writeStringList(this.moderatorIds);
        dest.writeString(this.adminId);
        dest.writeString(this.creatorName);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.date);

    }
}
