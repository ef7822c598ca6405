/*
 * Reads the draft message saved for one room from DraftMessagesRepository and hands it to the
 * caller's callback. runTask records the room id and passes the callback to BaseInteractor, and
 * run() reads the draft and posts its delivery to mMainThread.
 */
package com.ralrenor.android.domain.interactors.chat.draftMessages.loadDraftMessage;

import com.ralrenor.android.data.repositories.draftMessages.DraftMessagesRepository;
import com.ralrenor.android.domain.base.BaseInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;

public class LoadDraftMessageInteractorImpl extends BaseInteractor<String>
    implements LoadDraftMessageInteractor {

  private String mRoomId;

  private DraftMessagesRepository mDraftMessageRepository;

  public LoadDraftMessageInteractorImpl(
      DraftMessagesRepository draftMessageRepository) {
    this.mDraftMessageRepository = draftMessageRepository;
  }

  @Override
  public void run() {

    // Whatever the repository returns is passed to success unchanged, with no check and no error
    // path.
    String draftMessage = mDraftMessageRepository.getMessageDraftForRoom(mRoomId);
    mMainThread.post(() -> {
      deliverDraft(draftMessage);
    });
  }

  @Override
  public void runTask(String roomId, DomainCallback<String> callback) {
    // Set before super.runTask because run() reads mRoomId.
    this.mRoomId = roomId;
    super.runTask(callback);
  }

  private void deliverDraft(String draft) {
    mCallback.success(draft);
  }
}
