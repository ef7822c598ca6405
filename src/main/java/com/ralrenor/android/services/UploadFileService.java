/*
 * Declares an IntentService whose constructor passes the class's simple name to the superclass,
 * which uses it to name its worker thread.
 */
package com.ralrenor.android.services;

import android.app.IntentService;
import android.content.Intent;

public class UploadFileService extends IntentService {

    public UploadFileService() {
        super(UploadFileService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
    }
}
