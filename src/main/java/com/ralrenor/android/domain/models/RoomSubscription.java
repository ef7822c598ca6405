/*
 * Holds one room subscription: room id, type and names, the subscribing user's identifiers,
 * timestamps, unread and mention counters, open and alert flags, and a subscription id. All of
 * these are fixed by the constructor and have only getters. Just two values change afterwards. The
 * event type starts as NO_EVENT and is changed through setEventType, and the favorite flag starts
 * false and is changed through setFavorite.
 */
package com.ralrenor.android.domain.models;

@Deprecated
public class RoomSubscription {
    //------------------
    // :: Members
    //------------------
    private String mRoomType = "d";
    /**
     * Stored as given with no unit conversion; getTimestamp returns it unchanged.
     */
    private long mTimestamp;
    private long mLastSeenTimestamp;
    private String mRoomName;
    private String mFullName;
    private String mRoomId;
    private String mUserName;
    private String mUserUsername;
    private String mUserId;
    private boolean mIsOpenRoom;
    private boolean mIsAlert;
    private int mTotalUnreadMessages;
    private int mTotalUserMentions;
    private int mTotalGroupMentions;
    private long mUpdateAt;
    private String mSuscriptionId;
    /**
     * Not a constructor argument, so it stays false until setFavorite is called.
     */
    private boolean favorite;

    /**
     * Tags the instance with one of the EventType values; starts as NO_EVENT.
     */
    private EventType mEventType;
    public enum EventType {
        NO_EVENT,
        INSERTED,
        UPDATED,
        REMOVED
    }

    //--------------------------
    // :: Constructor
    //---------------------------
    public RoomSubscription(String roomType, long timeStamp, long lastSeenTimeStamp, String roomName, String fullName,
                            String roomId, String userName,  String userUsername, String userId,
                            boolean isOpenRoom, boolean isAlert, int totalUnreadMessages,
                            int totalMentions, int totalGroupMentions, long updateAt,
                            String subscriptionId){
        // Overwrites the field's "d" default, so a caller never sees that default through this
        // constructor.
        mRoomType = roomType;
        mTimestamp = timeStamp;
        mLastSeenTimestamp = lastSeenTimeStamp;
        mRoomName = roomName;
        mFullName = fullName;
        mRoomId = roomId;
        mUserName = userName;
        mUserUsername = userUsername;
        mUserId = userId;
        mIsOpenRoom = isOpenRoom;
        mIsAlert = isAlert;
        mTotalUnreadMessages = totalUnreadMessages;
        // The totalMentions argument becomes the user mention count that getTotalUserMentions
        // returns.
        mTotalUserMentions = totalMentions;
        mTotalGroupMentions = totalGroupMentions;
        mUpdateAt = updateAt;
        mSuscriptionId = subscriptionId;
        // Every new instance starts without an event until setEventType assigns one.
        mEventType = EventType.NO_EVENT;
    }

    //----------------------------
    // Getters & Setters
    //----------------------------

    public EventType getEventType() {
        return mEventType;
    }

    public String getFullName() {
        return mFullName;
    }

    public long getLastSeenTimestamp() {
        return mLastSeenTimestamp;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public String getRoomType() {
        return mRoomType;
    }

    public String getSuscriptionId() {
        return mSuscriptionId;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public int getTotalGroupMentions() {
        return mTotalGroupMentions;
    }

    public int getTotalUnreadMessages() {
        return mTotalUnreadMessages;
    }

    public int getTotalUserMentions() {
        return mTotalUserMentions;
    }

    public long getUpdateAt() {
        return mUpdateAt;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserUsername() {
        return mUserUsername;
    }

    public boolean isAlert() {
        return mIsAlert;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isOpenRoom() {
        return mIsOpenRoom;
    }

    /**
     * Apart from setFavorite, this is the only way to change an instance after construction.
     */
    public void setEventType(EventType eventType) {
        mEventType = eventType;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
