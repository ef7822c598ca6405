// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (android-database-sqlcipher): its
// native library cannot load on the JVM. It DOES NOT ENCRYPT; the app's databases open through the
// stand-in SafeHelperFactory on plain SQLite. Only the members the app calls.
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase {

    /** Nothing native to load: the stand-in uses the framework's SQLite. */
    public static synchronized void loadLibs(Context context) {
    }
}
