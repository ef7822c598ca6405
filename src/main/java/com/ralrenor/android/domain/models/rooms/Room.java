/*
 * Base for the room models. It keeps the id, room type, update timestamp and last-message object
 * given at construction, and subclasses pass these shared fields up through its constructor. It
 * also holds three pieces of mutable state: favorite, blocked and an event type. These start as
 * false, false and NO_EVENT and change only through their setters.
 */
package com.ralrenor.android.domain.models.rooms;

@Deprecated
public abstract class Room {

    /**
     * Event kinds a room can be tagged with; this class itself only ever assigns the NO_EVENT
     * default.
     */
    public enum EventType {
        NO_EVENT, INSERTED, UPDATED, REMOVED
    }

    private EventType mEventType;

    private String mId;
    private String mRoomType;
    private long mUpdatedAt;
    private LastMessage mLastMessageData;

    private boolean favorite;
    private boolean blocked;

    public Room(String id, String roomType, long updatedAt, LastMessage lastMessageData) {
        mId = id;
        mRoomType = roomType;
        mUpdatedAt = updatedAt;
        mLastMessageData = lastMessageData;

        favorite = false;
        blocked = false;
        mEventType = EventType.NO_EVENT;
    }

    public EventType getEventType() {
        return mEventType;
    }

    public String getId() {
        return mId;
    }

    public LastMessage getLastMessageData() {
        return mLastMessageData;
    }

    public String getRoomType() {
        return mRoomType;
    }

    public long getUpdatedAt() {
        return mUpdatedAt;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setEventType(EventType eventType) {
        mEventType = eventType;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
