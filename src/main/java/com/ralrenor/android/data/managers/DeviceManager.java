/*
 * Loads the device's e-mail contacts into a list of ContactRequest objects and hands that list to
 * a ResponseCallback. The main path runs through LoaderManager: the constructor starts a
 * CursorLoader over contact data rows that carry a non-empty e-mail, and onLoadFinished turns each
 * row into a request built from the address and the display name. getPhoneContactsList re-enters
 * the same loader id and can destroy the loader after delivery, so the next call queries again. A
 * static, deprecated variant queries the ContentResolver directly on the calling thread.
 */
package com.ralrenor.android.data.managers;

import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.ContactRequest;
import com.ralrenor.android.chat.util.Errors;
import com.ralrenor.android.data.callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager implements LoaderManager.LoaderCallbacks<Cursor> {
  /**
   * The constructor, getPhoneContactsList and both loader callbacks share this single loader id;
   * onCreateLoader and onLoadFinished ignore any other id.
   */
  private final int LOAD_CONTACTS_LOADER_ID = 0;
  private Context mContext;
  private LoaderManager mLoaderManager;
  private ResponseCallback<List<ContactRequest>> mCallback;
  /**
   * Read in onLoadFinished. It stays false for the load started by the constructor, so that loader
   * is kept and reused until getPhoneContactsList passes true.
   */
  private boolean mDestroyLoaderWhenFinished = false;;

  private static final String[] PROJECTION_PHONE_CONTACTS = {
      ContactsContract.Contacts._ID,
      ContactsContract.Contacts.DISPLAY_NAME,
      ContactsContract.CommonDataKinds.Email.DATA,
      ContactsContract.Data.MIMETYPE};
  /**
   * Keeps only rows whose MIME type is the e-mail item type and whose DATA1 column, the column
   * Email.DATA reads, is not an empty string.
   */
  private static final String SELECTION_PHONE_CONTACTS =
      ContactsContract.Data.MIMETYPE
          + " = '"
          + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
          + "' AND "
          + ContactsContract.Data.DATA1
          + " != '' ";

  public DeviceManager(Context context,
                       LoaderManager loaderManager,
                       ResponseCallback<List<ContactRequest>> callback) {
    mContext = context;
    mLoaderManager = loaderManager;
    mCallback = callback;
    // The query starts as soon as the object exists, so the callback receives a list even if
    // getPhoneContactsList is never called.
    mLoaderManager.initLoader(LOAD_CONTACTS_LOADER_ID, null, this);
  }

  /**
   * Phone Contacts: loader over the contact data rows that hold an e-mail address.
   */
  private CursorLoader createLoadPhoneContactsLoader() {
    // Stays null if construction throws, and onCreateLoader then returns that null to the
    // LoaderManager.
    CursorLoader cursorLoader = null;
    try {
      cursorLoader = new CursorLoader(
          mContext,
          ContactsContract.Data.CONTENT_URI,
          PROJECTION_PHONE_CONTACTS,
          SELECTION_PHONE_CONTACTS,
          null,
          null);
    }catch (Exception e){
      e.printStackTrace();
      Errors.logCrashlytics(e);

    }
    return cursorLoader;
  }

  /**
   * Local Contacts
   * @param callback - ResponseCallback
   */
  @Deprecated
  public static void getLocalContactList(final ResponseCallback<List<ContactRequest>> callback){
    List<ContactRequest> list = new ArrayList<>();

    ContentResolver cr = MyApplication.appInstance.getContentResolver();
    Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
        null, null, null, null);
    // A null cursor counts as zero rows, so the callback still runs, with an empty list.
    if ((cur != null ? cur.getCount() : 0) > 0) {
      while (cur.moveToNext()) {

        String id = cur.getString(
            cur.getColumnIndex(ContactsContract.Contacts._ID));

        // Runs one extra query per contact, matching e-mail rows by CONTACT_ID. A contact with
        // three addresses adds three requests; a contact with none adds nothing.
        Cursor emailCur = cr.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
            new String[]{id}, null);

        if (emailCur != null) {
          while (emailCur.moveToNext()) {

            String name = emailCur.getString(emailCur.getColumnIndex(
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME
            ));

            String emailId = emailCur.getString(emailCur.getColumnIndex(
                ContactsContract.CommonDataKinds.Email.DATA
            ));

            list.add(new ContactRequest(emailId, name));
          }
          emailCur.close();
        }
      }
    }
    if (cur != null) {
      cur.close();
    }
    // Called on every path, with an empty list when nothing matched.
    callback.success(list);
  }

  public void getPhoneContactsList(boolean destroyLoaderWhenFinished){
    mDestroyLoaderWhenFinished = destroyLoaderWhenFinished;
    // With the same id, LoaderManager reuses an existing loader and can redeliver its last cursor
    // instead of querying again. A new CursorLoader is created only after destroyLoader has run.
    mLoaderManager.initLoader(LOAD_CONTACTS_LOADER_ID, null, this);
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    Loader<Cursor> loader = null;
    switch (id){
      case LOAD_CONTACTS_LOADER_ID:
        loader = createLoadPhoneContactsLoader();
        break;

    }
    return loader;
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
    switch (loader.getId()){
      case LOAD_CONTACTS_LOADER_ID:
        List<ContactRequest> list = new ArrayList<>();
        if((cursor != null ? cursor.getCount() : 0) > 0) {
          // Rewinds before reading, because a redelivered cursor may already sit past its last row
          // from an earlier pass.
          cursor.moveToPosition(-1);
          while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex
                (ContactsContract.Contacts.DISPLAY_NAME));

            String email = cursor.getString(cursor.getColumnIndex
                (ContactsContract.CommonDataKinds.Email.DATA));

            // Each request is built with the address first and the display name second, the same
            // order the static method uses.
            list.add(new ContactRequest(email, name));
          }
        }
        mCallback.success(list);
        // Destroying the loader after the callback lets the next initLoader build a fresh query.
        // When the flag is false, the loader stays alive and may deliver again when the contacts
        // data changes.
        if(mDestroyLoaderWhenFinished) {
          mLoaderManager.destroyLoader(LOAD_CONTACTS_LOADER_ID);
        }
        break;
    }
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
    // Ignore
  }
}
