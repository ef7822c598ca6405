/*
 * Contract for loading the saved draft text of one chat room as a String.
 */
package com.ralrenor.android.domain.interactors.chat.draftMessages.loadDraftMessage;

import com.ralrenor.android.domain.callbacks.DomainCallback;

public interface LoadDraftMessageInteractor {

  void runTask(String roomId, DomainCallback<String> callback);
}
