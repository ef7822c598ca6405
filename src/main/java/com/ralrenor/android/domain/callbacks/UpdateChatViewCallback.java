package com.ralrenor.android.domain.callbacks;

import com.ralrenor.android.domain.models.MyMessage;

/**
 * Keeps an open chat view up to date: a new message for it, or a message that has been read.
 */
public interface UpdateChatViewCallback {

    void updateChatView(MyMessage message);

    void updateReadMessageChat(String messageId);
}
