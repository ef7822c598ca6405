// Stand-in for SafeRoom's com.commonsware.cwac.saferoom.SafeHelperFactory (saferoom is served by no
// registry, and the SQLCipher native library it needs cannot load on the JVM). It DOES NOT ENCRYPT:
// it hands every open on to androidx.sqlite's framework helper (plain SQLite; Robolectric's real
// SQLite under tests) and ignores the passphrase. Only the members the app calls.
package com.commonsware.cwac.saferoom;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {

    private final FrameworkSQLiteOpenHelperFactory delegate = new FrameworkSQLiteOpenHelperFactory();

    /** passphrase and postKeySql are accepted and not used: nothing is encrypted. */
    public SafeHelperFactory(char[] passphrase, String postKeySql) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
