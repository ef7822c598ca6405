/*
 * Stores a room's draft message through DraftMessagesRepository and confirms to the caller.
 * runTask records the room id and draft before passing the callback to BaseInteractor, and run()
 * writes them and posts the confirmation to mMainThread.
 */
package com.ralrenor.android.domain.interactors.chat.draftMessages.saveDraftMessage;

import com.ralrenor.android.data.repositories.draftMessages.DraftMessagesRepository;
import com.ralrenor.android.domain.base.BaseInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;

public class SaveDraftMessageInteractorImpl extends BaseInteractor<Boolean>
    implements SaveDraftMessageInteractor {

  private String mRoomId;
  private String mMessageDraft;

  private DraftMessagesRepository mDraftMessageRepository;

  public SaveDraftMessageInteractorImpl(
      DraftMessagesRepository draftMessageRepository) {
    this.mDraftMessageRepository = draftMessageRepository;
  }

  @Override
  public void run() {
    // The write comes before the post, so the callback fires only after setMessageDraftForRoom has
    // returned.
    mDraftMessageRepository.setMessageDraftForRoom(mRoomId, mMessageDraft);
    mMainThread.post(() -> {
      deliverSaved();
    });
  }

  @Override
  public void runTask(String roomId, String draftMessage, DomainCallback<Boolean> callback) {
    this.mRoomId = roomId;
    this.mMessageDraft = draftMessage;
    super.runTask(callback);
  }

  private void deliverSaved() {
    // Always true, because the repository call gives no result to forward.
    mCallback.success(true);
  }
}
