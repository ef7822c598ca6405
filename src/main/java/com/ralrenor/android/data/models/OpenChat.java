/*
 * Links a chat partner id to an UpdateChatViewCallback: setReadMessage passes a message id
 * straight to the callback, while updateChatView passes a message on only when belongs accepts it.
 */
package com.ralrenor.android.data.models;

import com.ralrenor.android.domain.callbacks.UpdateChatViewCallback;
import com.ralrenor.android.domain.models.MyMessage;

public class OpenChat {
    private UpdateChatViewCallback updateChatViewCallback;
    private String withId;

    public OpenChat(String withId, UpdateChatViewCallback updateChatViewCallback) {
        this.withId = withId;
        this.updateChatViewCallback = updateChatViewCallback;
    }

    public UpdateChatViewCallback getUpdateChatViewCallback() {
        return updateChatViewCallback;
    }

    public String getWithId() {
        return withId;
    }

    /**
     * The callback must be set beforehand, or this call throws NullPointerException.
     */
    public void setReadMessage(String messageId) {
        updateChatViewCallback.updateReadMessageChat(messageId);
    }

    public void setUpdateChatViewCallback(UpdateChatViewCallback updateChatViewCallback) {
        this.updateChatViewCallback = updateChatViewCallback;
    }

    public void setWithId(String withId) {
        this.withId = withId;
    }

    public void updateChatView(MyMessage message) {
        if (belongs(message)) {
            updateChatViewCallback.updateChatView(message);
        }
    }

    /**
     * This version accepts no message; because it is public and not final, a subclass can override
     * it to choose which messages reach the callback.
     */
    public boolean belongs(MyMessage message) {
        return false;
    }
}
