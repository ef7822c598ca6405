/*
 * Contract for saving the draft text of one chat room, with a Boolean confirmation.
 */
package com.ralrenor.android.domain.interactors.chat.draftMessages.saveDraftMessage;

import com.ralrenor.android.domain.callbacks.DomainCallback;

public interface SaveDraftMessageInteractor {

  void runTask(String roomId, String draftMessage, DomainCallback<Boolean> callback);
}
