/*
 * Holds a group room. On top of Room's shared fields, it stores a name, an fname value read
 * through getFullName, a user id and nick, a topic, a muted-user list, a read-only flag and a room
 * image. These are set once in the constructor and have no setters, so only the favorite, blocked
 * and event-type state inherited from Room can change later.
 */
package com.ralrenor.android.domain.models.rooms;

import java.util.ArrayList;

@Deprecated
public class GroupRoom extends Room {

    private String name;
    private String fname;
    private String userId;
    private String userNick;
    private String topic;

    private ArrayList<String> mutedUsers;

    private boolean readOnly;

    private String roomImage;

    public GroupRoom(String id, String roomType, String name, String fname, String userId, String userNick, String topic,
                     ArrayList<String> mutedUsers, boolean readOnly, String roomImage, long updatedAt, LastMessage lastMessageData) {
        super(id, roomType, updatedAt, lastMessageData);
        this.name = name;
        this.fname = fname;
        this.userId = userId;
        this.userNick = userNick;
        this.topic = topic;
        this.mutedUsers = mutedUsers;
        this.readOnly = readOnly;
        this.roomImage = roomImage;
    }

    public String getFullName() {
        return fname;
    }

    /**
     * Returns the constructor's list itself rather than a copy.
     */
    public ArrayList<String> getMutedUsers() {
        return mutedUsers;
    }

    public String getName() {
        return name;
    }

    public String getRoomImage() {
        return roomImage;
    }

    public String getTopic() {
        return topic;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
