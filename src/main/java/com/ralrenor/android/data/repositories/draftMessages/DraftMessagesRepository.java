/*
 * Declares per-room storage and lookup of unsent message draft text.
 */
package com.ralrenor.android.data.repositories.draftMessages;

public interface DraftMessagesRepository {

    void setMessageDraftForRoom(String roomId, String messageDraft);

    String getMessageDraftForRoom(String roomId);
}
