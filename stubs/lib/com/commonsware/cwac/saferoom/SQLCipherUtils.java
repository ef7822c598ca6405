// Stand-in for SafeRoom's com.commonsware.cwac.saferoom.SQLCipherUtils (saferoom is served by no
// registry). It DOES NOT ENCRYPT: the stand-in SafeHelperFactory opens plain SQLite files, so a
// database file is reported as it is (plain) and encrypt() leaves it readable as it was. Only the
// members the app calls.
package com.commonsware.cwac.saferoom;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class SQLCipherUtils {

    public enum State {
        DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED
    }

    /** A missing file DOES_NOT_EXIST; any other is UNENCRYPTED, since nothing here encrypts. */
    public static State getDatabaseState(File dbPath) {
        return dbPath.exists() ? State.UNENCRYPTED : State.DOES_NOT_EXIST;
    }

    /** Leaves the file as it is, so the stand-in factory (plain SQLite) still opens it. */
    public static void encrypt(Context context, File originalFile, char[] passphrase) throws IOException {
        if (!originalFile.exists()) {
            throw new IOException("no database at " + originalFile);
        }
    }
}
