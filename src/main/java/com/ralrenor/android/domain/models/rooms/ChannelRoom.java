/*
 * Holds a channel room. On top of the id, type, update time and last message kept by Room, it
 * stores a name, a user id and nick, a topic and a muted-user list. All of these are set in the
 * constructor and read only through getters.
 */
package com.ralrenor.android.domain.models.rooms;

import java.util.ArrayList;

@Deprecated
public class ChannelRoom extends Room {

    private String name;
    private String userId;
    private String userNick;
    private String topic;
    private ArrayList<String> mutedUsers;

    public ChannelRoom(String id, String roomType, String name, String userId, String userNick, String topic,
                       ArrayList<String> mutedUsers, long updatedAt, LastMessage lastMessageData) {
        super(id, roomType, updatedAt, lastMessageData);
        this.name = name;
        this.userId = userId;
        this.userNick = userNick;
        this.topic = topic;
        this.mutedUsers = mutedUsers;
    }

    /**
     * Returns the list handed to the constructor itself, so a caller's edits change this room's
     * list.
     */
    public ArrayList<String> getMutedUsers() {
        return mutedUsers;
    }

    public String getName() {
        return name;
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
}
