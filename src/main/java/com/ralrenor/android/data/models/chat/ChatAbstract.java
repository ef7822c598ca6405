/*
 * Holds the shared state of a chat list entry: an id, an unread counter, a type code, a selection
 * flag, a title, the id of the other party and an update time. It writes and reads that state
 * through a Parcel. Subclasses call this class's Parcel constructor and writeToParcel first, so
 * the base fields always come before their own in the stream. Each subclass supplies its own
 * avatar.
 */
package com.ralrenor.android.data.models.chat;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public abstract class ChatAbstract implements Parcelable {

    /**
     * Values stored in type and returned by getType; the subclasses pass GROUP or SINGLE.
     */
    public static final int GROUP = 0;
    public static final int SINGLE = 1;
    public static final int ALL = 3;
    private String id;
    private int newChats;
    private int type;
    private boolean isSelected;
    private String title;
    private String withId;
    private String updateAt;

    public ChatAbstract(int type) {
        this.type = type;
    }

    public ChatAbstract(int type, String withId) {
        this.type = type;
        this.withId = withId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side alone
     * shifts every later value. The selection flag travels as one byte, where nonzero means true.
     */
    protected ChatAbstract(Parcel in) {
        id = in.readString();
        newChats = in.readInt();
        type = in.readInt();
        isSelected = in.readByte() != 0;
        title = in.readString();
        withId = in.readString();
        updateAt = in.readString();
    }

    public String getId() {
        return id;
    }

    public int getNewChats() {
        return newChats;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public abstract String getAvatar();

    public String getUpdateAt() {
        return updateAt;
    }

    public String getWithId() {
        return withId;
    }

    /**
     * Adds one unread chat; setNewChats(0) sets the counter back to zero.
     */
    public void increaseNewChat() {
        newChats++;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * withId must be set first, through the two-argument constructor or setWithId. A null userId
     * gives false.
     */
    public boolean sameChat(String userId) {
        return withId.equals(userId);
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(newChats);
        dest.writeInt(type);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(title);
        dest.writeString(withId);
        dest.writeString(updateAt);
    }

    public void setNewChats(int newChats) {
        this.newChats = newChats;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setWithId(String withId) {
        this.withId = withId;
    }
}
