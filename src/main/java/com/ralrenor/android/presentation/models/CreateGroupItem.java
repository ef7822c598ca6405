/*
 * Mutable group description that can cross Android Parcel boundaries. Callers build it with the
 * no-argument constructor and fill it through setters. writeToParcel and the Parcel constructor
 * then move all eight fields in one fixed order. Members travel as a typed list through
 * ContactListItem.CREATOR, and moderator ids travel as a plain string list.
 */
package com.ralrenor.android.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrenor.android.chat.domain.model.ContactListItem;

import java.util.ArrayList;

public class CreateGroupItem implements Parcelable {

    private String adminId;
    private String avatarUrl;
    private String creatorName;
    private String date;
    private String id;
    private ArrayList<ContactListItem> members;
    private ArrayList<String> moderatorIds;
    private String name;

    /**
     * Leaves every field null until the setters run; null strings and null lists survive a parcel
     * round trip as null.
     */
    public CreateGroupItem() {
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
     * Keeps the caller's list object itself, so later changes to that list show through getMembers
     * and in the next parcel write.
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
     * Lets Android rebuild instances from a Parcel; createFromParcel hands straight off to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<CreateGroupItem> CREATOR = new Parcelable.Creator<CreateGroupItem>() {
        @Override
        public CreateGroupItem createFromParcel(Parcel source) {
            return new CreateGroupItem(source);
        }

        @Override
        public CreateGroupItem[] newArray(int size) {
            return new CreateGroupItem[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: id, name, members, moderator ids, admin id,
     * creator name, avatar URL, date. Reordering one side without the other shifts every later
     * value into the wrong field.
     */
    protected CreateGroupItem(Parcel in) {

        this.id = in.readString();
        this.name = in.readString();
        // A members list that was null when written comes back as null here, not as an empty list.
        this.members = in.createTypedArrayList(ContactListItem.CREATOR);
        this.moderatorIds = in.createStringArrayList();
        this.adminId = in.readString();
        this.creatorName = in.readString();
        this.avatarUrl = in.readString();
        this.date = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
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
