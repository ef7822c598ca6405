// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteException (android-database-sqlcipher,
// whose native library cannot load on the JVM): an SQLite error.
package net.sqlcipher.database;

public class SQLiteException extends RuntimeException {

    public SQLiteException() {
    }

    public SQLiteException(String error) {
        super(error);
    }
}
