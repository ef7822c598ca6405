/*
 * Names each event stream a listener can subscribe to, and toString returns the stream name string
 * rather than the constant name.
 */
package com.ralrenor.android.data.models.observers;

public enum ObserverTypes {
    ACTIVE_USERS_EVENTS("activeUsers"),
    SUBSCRIPTIONS_EVENTS("subscriptions-changed"),
    ROOMS_EVENTS("rooms-changed"),
    NOTIFICATION_EVENTS("notification"),
    MESSAGES_EVENTS("messages"),
    ROOM_MESSAGES_EVENTS("stream-room-messages"),
    USER_DATA_EVENTS("userData");

    private String mStreamName;

    ObserverTypes(String eventName) {
        this.mStreamName = eventName;
    }

    /**
     * For example, ROOM_MESSAGES_EVENTS.toString() yields "stream-room-messages", while name()
     * still returns the constant.
     */
    @Override
    public String toString() {
        return mStreamName;
    }
}
