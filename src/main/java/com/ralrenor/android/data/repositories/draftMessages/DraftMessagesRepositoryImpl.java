/*
 * Keeps unsent message drafts per room in one in-memory map held by a lazily created shared
 * instance. An empty draft deletes the room's entry, and a missing entry reads back as an empty
 * string.
 */
package com.ralrenor.android.data.repositories.draftMessages;

import java.util.HashMap;

public class DraftMessagesRepositoryImpl implements DraftMessagesRepository {

    private static DraftMessagesRepository INSTANCE;
    private HashMap<String, String> mMessagesDraft = new HashMap<>();

    public static DraftMessagesRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DraftMessagesRepositoryImpl();
        }
        return INSTANCE;
    }

    @Override
    public String getMessageDraftForRoom(String roomId) {
        String messageDraft = mMessagesDraft.get(roomId);
        // Rooms without an entry yield "", so callers never receive null.
        return messageDraft == null ? "" : messageDraft;
    }

    @Override
    public void setMessageDraftForRoom(String roomId, String messageDraft) {
        // Removing on empty keeps the map free of empty strings.
        if (messageDraft.isEmpty()) {
            mMessagesDraft.remove(roomId);
        } else {
            mMessagesDraft.put(roomId, messageDraft);
        }
    }
}
