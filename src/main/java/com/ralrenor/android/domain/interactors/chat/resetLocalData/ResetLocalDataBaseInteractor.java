/*
 * Contract for wiping locally stored chat, contact and notification data.
 */
package com.ralrenor.android.domain.interactors.chat.resetLocalData;

public interface ResetLocalDataBaseInteractor {

  void resetLocalDataBase();
}
