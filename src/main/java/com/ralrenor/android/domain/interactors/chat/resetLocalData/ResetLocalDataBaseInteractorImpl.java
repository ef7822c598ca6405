/*
 * Clears locally stored messages, rooms, contacts and notifications that are spread over two Room
 * databases. The constructor resolves the DAOs once: the message and room DAOs come from the
 * ChatDatabase obtained through ManagerChat's provider, and the contacts and notifications DAOs
 * come from the injected RalreNorDatabase. resetLocalDataBase then passes clearLocalTables to
 * Concurrency.database, which runs the deletions in this order: messages, rooms, friend list,
 * phone contacts, notifications.
 */
package com.ralrenor.android.domain.interactors.chat.resetLocalData;

import com.ralrenor.android.chat.di.ManagerChat;
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase;
import com.ralrenor.android.chat.domain.repository.room.dao.MessageDao;
import com.ralrenor.android.chat.domain.repository.room.dao.RoomDao;
import com.ralrenor.android.data.room.db.ContactsDao;
import com.ralrenor.android.data.room.db.RalreNorDatabase;
import com.ralrenor.android.data.room.db.NotificationsDao;
import com.ralrenor.android.presentation.utils.Concurrency;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class ResetLocalDataBaseInteractorImpl implements ResetLocalDataBaseInteractor {

  private MessageDao mMessageDao;

  private RoomDao mRoomDao;

  private ContactsDao mContactListDao;

  private NotificationsDao mNotificationsDao;

  public ResetLocalDataBaseInteractorImpl(RalreNorDatabase ralreNorDatabase) {

    // The chat database is opened with the context and database key taken from ManagerChat's
    // provider, so that provider must be set up before this constructor runs.
    ChatDatabase chatDatabase =
        ChatDatabase.Companion.getChatDatabase(ManagerChat.Companion.getProvider().getContext(),
            ManagerChat.Companion.getProvider().getKeyDataBase());

    mMessageDao = chatDatabase.getMessageDao();
    mRoomDao = chatDatabase.getRoomDao();

    mContactListDao = ralreNorDatabase.contactsDao();
    mNotificationsDao = ralreNorDatabase.notificationsDao();
  }

  @Override
  public void resetLocalDataBase() {
    // No callback or return value tells the caller about completion or failure.
    Concurrency.database(() -> {
      clearLocalTables();
    });
  }

  private void clearLocalTables() {

    // The suspend DAO calls are invoked with no-op continuations; their results are ignored.
    mMessageDao.removeAllMessages(new Continuation<Unit>() {
      @Override
      public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
      }

      @Override
      public void resumeWith(Object result) {
      }
    });

    // Called as soon as removeAllMessages returns; with the empty continuation nothing waits for
    // either suspend call to resume.
    mRoomDao.deleteAllRooms(new Continuation<Unit>() {
      @Override
      public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
      }

      @Override
      public void resumeWith(Object result) {
      }
    });

    // Contacts and notifications live in RalreNorDatabase, apart from the chat database, so they
    // are cleared through its own DAOs.
    mContactListDao.deleteFriendList();
    mContactListDao.deleteAllPhoneContacts();
    mNotificationsDao.deleteAllNotifications();
  }
}
