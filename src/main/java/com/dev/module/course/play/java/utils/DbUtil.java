/*
 * Opens the app's greenDAO database once in init through MigrationHelper and keeps a single
 * DaoSession for the whole process. Callers get that session from getDaoSession; before init it is
 * null.
 */
package com.dev.module.course.play.java.utils;

import android.content.Context;

import com.dev.module.course.play.java.gen.DaoMaster;
import com.dev.module.course.play.java.gen.DaoSession;

import org.greenrobot.greendao.database.Database;

public final class DbUtil {
    private DbUtil() {
        throw new UnsupportedOperationException("u can't instance me..");
    }
    /**
     * Constant true, so the encrypted branch below is the one taken. It also adds the "-encrypted"
     * suffix to the database name.
     */
    public static final boolean ENCRYPTED = true;
    private static MigrationHelper mHelper;
    private static Database db;
    private static DaoSession daoSession;
    public static void init(Context context){
        // For package "com.x" the database file is named "com.x-db-encrypted".
        mHelper = new MigrationHelper(context, context.getPackageName()+"-db" + (ENCRYPTED ? "-encrypted" : ""));
        // The encrypted database is opened with the passphrase given here, so opening it again
        // later needs the same value.
        db = ENCRYPTED ?  mHelper.getEncryptedWritableDb("DB_PASSWORD_PLACEHOLDER") : mHelper.getWritableDb();
        // The DaoMaster is built over the open database, and its new session provides the DAOs
        // that callers share.
        daoSession = new DaoMaster(db).newSession();
    }
    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
