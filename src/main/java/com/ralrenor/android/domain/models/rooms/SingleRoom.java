/*
 * A room with no data beyond Room's shared fields; its constructor only forwards them to the base.
 */
package com.ralrenor.android.domain.models.rooms;

@Deprecated
public class SingleRoom extends Room {

    public SingleRoom(String id, String roomType, long updatedAt, LastMessage lastMessageData) {
        super(id, roomType, updatedAt, lastMessageData);
    }

}
