/*
 * Carries user data across a schema upgrade for four DAOs. Each existing table is copied into a
 * temporary table, every table is dropped and rebuilt from the current schema, and the saved rows
 * are copied back. Any column the current DAO defines but the saved copy lacks is added first,
 * with a default. The copy must come before the drop, and the copies are found through
 * sqlite_temp_master, so all steps run on one connection within one onUpgrade call. Downgrades and
 * equal versions go to the parent's handling.
 */
package com.dev.module.course.play.java.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dev.module.course.play.java.gen.CsvSaveBeanDao;
import com.dev.module.course.play.java.gen.DaoMaster;
import com.dev.module.course.play.java.gen.MySongDetailItemBeanDao;
import com.dev.module.course.play.java.gen.MySongItemBeanDao;
import com.dev.module.course.play.java.gen.RecentSongItemBeanDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import timber.log.Timber;

public class MigrationHelper extends DaoMaster.DevOpenHelper {

    private static final String SQLITE_MASTER = "sqlite_master";
    private static final String SQLITE_TEMP_MASTER = "sqlite_temp_master";
    private static final String CONVERSION_CLASS_NOT_FOUND_EXCEPTION = "MIGRATION HELPER - CLASS DOESN'T MATCH WITH THE CURRENT PARAMETERS";

    public MigrationHelper(Context context, String name) {
        super(context, name);
    }

    public MigrationHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Reads column names from the cursor metadata of a one-row query, which is filled even when
     * the table holds no rows; on any error it logs and returns an empty list.
     */
    private static List<String> getColumns(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
            if (null != cursor) {
                columns = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
            }
        } catch (Exception e) {
            Timber.e(tableName + "-" + tableName);
            Timber.e(e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return columns;
    }


    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Only a higher version takes the copy-and-restore path. The DAO list here decides which
        // tables keep their data; any other table is rebuilt empty by createAllTables.
        if (newVersion > oldVersion) {
            migrate(db,
                    CsvSaveBeanDao.class,
                    RecentSongItemBeanDao.class,
                    MySongDetailItemBeanDao.class,
                    MySongItemBeanDao.class);
        } else {
            super.onUpgrade(db, oldVersion, newVersion);
        }

    }


    @SafeVarargs
    private final void migrate(Database database, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Timber.i("【Generate temp table】start");
        generateTempTables(database, daoClasses);
        Timber.i("【Generate temp table】complete");

        // The drop must follow the temp copies or the rows are lost; true makes it skip tables
        // that do not exist.
        DaoMaster.dropAllTables(database, true);

        DaoMaster.createAllTables(database, false);
        Timber.i("【Restore data】start");
        restoreData(database, daoClasses);
        Timber.i("【Restore data】complete");
    }


    @SafeVarargs
    private final void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {


            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);

            String tableName = daoConfig.tablename;
            String tempName = daoConfig.tablename + "_TEMP";

            // A table missing from sqlite_master is new in this version and has nothing to keep,
            // so no copy is made and restoreData skips it too.
            if (!isTableExists(db, false, tableName)) {
                Timber.i("【New Table】" + tableName);
                continue;
            }

            // A copy left over on this connection would make the CREATE below fail, so it is
            // dropped first.
            StringBuilder dropTable = new StringBuilder();
            dropTable.append("DROP TABLE IF EXISTS ").append(tempName).append(";");
            db.execSQL(dropTable.toString());


            StringBuilder insertTable = new StringBuilder();
            insertTable.append("CREATE TEMPORARY TABLE ").append(tempName);
            insertTable.append(" AS ");
            insertTable.append("SELECT * FROM ").append(tableName).append(";");
            db.execSQL(insertTable.toString());

        }
    }


    @SafeVarargs
    private final void restoreData(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);

            String tableName = daoConfig.tablename;
            String tempName = daoConfig.tablename + "_TEMP";

            // Tables that got no temp copy, because they are new, stay as freshly created empty
            // tables.
            if (!isTableExists(db, true, tempName)) {
                continue;
            }

            //比较表中的字段是否一样 如果不一样增加字段
            ArrayList<String> properties = new ArrayList<>();
            List<String> columnList = getColumns(db, tempName);
            // Example: a new int property score missing from the old table runs ALTER TABLE
            // ..._TEMP ADD COLUMN score INTEGER DEFAULT 0, so each old row comes back with 0. Old
            // columns with no current property are left out of the copy.
            for (int j = 0; j < daoConfig.properties.length; j++) {
                String columnName = daoConfig.properties[j].columnName;
                if (!columnList.contains(columnName)) {
                    String addColumSql = "ALTER TABLE " + tempName + " ADD COLUMN " + columnName + getTypeByClass(daoConfig.properties[j].type);
                    db.execSQL("" + addColumSql);
                }
                properties.add(columnName);
            }
            if(properties.size() == 0){
                // 没有需要迁移的东西
                continue;
            }
            String columns = TextUtils.join(",", properties);
            // Columns are named on both sides, so values match by name rather than position; the
            // temp table is dropped once its rows are in.
            String insertTable = "INSERT INTO " + tableName + " (" + columns + ") SELECT " + columns + " FROM " + tempName + ";";
            String dropTable = "DROP TABLE " + tempName;
            db.execSQL(insertTable);
            db.execSQL(dropTable);
        }
    }

    /**
     * Returns SQL type text that is appended straight after the column name, hence the leading
     * space; boxed Boolean maps to BLOB while primitive boolean maps to INTEGER, and unknown types
     * fall back to TEXT.
     */
    private String getTypeByClass(Class<?> jClass) {
        if (jClass.equals(String.class)) {
            return " TEXT";
        }
        if (jClass.equals(Long.class) || jClass.equals(Integer.class) || jClass.equals(long.class) || jClass.equals(int.class) || jClass.equals(boolean.class)) {
            return " INTEGER DEFAULT 0";
        }
        if (jClass.equals(Float.class) || jClass.equals(float.class)
                || jClass.equals(Double.class) || jClass.equals(double.class)) {
            return " REAL DEFAULT 0";
        }
        if (jClass.equals(Boolean.class)) {
            return " BLOB DEFAULT 0";
        }
        return " TEXT";
    }


    /**
     * Counts entries of type table with this name in sqlite_master, or sqlite_temp_master for
     * temporary tables; a null database, empty name, empty cursor or query error all give false.
     */
    private boolean isTableExists(Database db, boolean isTemp, String tableName) {
        if (db == null || TextUtils.isEmpty(tableName)) {
            return false;
        }
        String dbName = isTemp ? SQLITE_TEMP_MASTER : SQLITE_MASTER;
        String sql = "SELECT COUNT(*) FROM " + dbName + " WHERE type = ? AND name = ?";
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = db.rawQuery(sql, new String[]{"table", tableName});
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }
            count = cursor.getInt(0);
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return count > 0;
    }


}
