/*
 * A registration record that pairs a callback with the room it listens to, plus an id that tells
 * registrations apart. Its observer type is fixed to ROOM_MESSAGES_EVENTS. Equality compares ids
 * only, so a list lookup or removal with an equal-id instance matches whatever its callback or
 * room.
 */
package com.ralrenor.android.data.models.observers;

import com.ralrenor.android.domain.callbacks.observers.MessageReceiverObserverCallback;

public class MessageReceiverObserver {
    private String id;
    private boolean isConversationChat;
    private String roomId;
    private MessageReceiverObserverCallback callback;
    /**
     * Fixed at ROOM_MESSAGES_EVENTS, since there is no setter.
     */
    private ObserverTypes mObserverType = ObserverTypes.ROOM_MESSAGES_EVENTS;

    /**
     * The id is the only field equality uses, and with no setter it is fixed at construction.
     */
    public MessageReceiverObserver(MessageReceiverObserverCallback callback, boolean isConversationChat, String roomId, String id) {
        this.callback = callback;
        this.isConversationChat = isConversationChat;
        this.roomId = roomId;
        this.id = id;
    }

// Getters

    public MessageReceiverObserverCallback getCallback() {
        return callback;
    }

    public String getId() {
        return id;
    }

    public ObserverTypes getObserverType() {
        return mObserverType;
    }

    public String getRoomId() {
        return roomId;
    }

    public boolean isConversationChat() {
        return isConversationChat;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MessageReceiverObserver) {
            return ((MessageReceiverObserver) obj).getId().equals(id);
        }
        return false;
    }

// Setters

    public void setCallback(MessageReceiverObserverCallback callback) {
        this.callback = callback;
    }

    public void setConversationChat(boolean conversationChat) {
        isConversationChat = conversationChat;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
