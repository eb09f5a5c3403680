// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (served only with native libraries for devices,
// which cannot load here): the members greenDAO 3.3.0's EncryptedDatabase and SqlCipherEncryptedHelper call, over
// Android's own unencrypted SQLite.
package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;

import net.sqlcipher.Cursor;

public class SQLiteDatabase {

    final android.database.sqlite.SQLiteDatabase delegate;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    /**
     * An empty marker in this stub, unlike SQLCipher's CursorFactory, which declares a method that
     * builds the cursors a query returns.
     */
    public interface CursorFactory {
    }

    /** Nothing to load: Android's SQLite is used. */
    public static void loadLibs(Context context) {
    }

    public void beginTransaction() {
        delegate.beginTransaction();
    }

    public void endTransaction() {
        delegate.endTransaction();
    }

    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    public boolean isDbLockedByCurrentThread() {
        return delegate.isDbLockedByCurrentThread();
    }

    public boolean isOpen() {
        return delegate.isOpen();
    }

    public void close() {
        delegate.close();
    }

    public void execSQL(String sql) {
        delegate.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        delegate.execSQL(sql, bindArgs);
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(delegate.compileStatement(sql));
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new SqlCursor(delegate.rawQuery(sql, selectionArgs));
    }

    private static class SqlCursor extends CursorWrapper implements Cursor {
        SqlCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
