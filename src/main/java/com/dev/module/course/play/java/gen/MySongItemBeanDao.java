/*
 * greenDAO access for MySongItemBean rows in table MY_SONG_ITEM_BEAN, one row per song collection.
 * Each row holds an autoincrement tableId, the owning user id and the collection name. The
 * Properties ordinals give the cursor offsets 0 to 2 and the binding indexes 1 to 3. bindValues
 * fills insert and update statements, readEntity builds or refreshes entities from a cursor, and
 * updateKeyAfterInsert gives a freshly inserted entity its new tableId.
 */
package com.dev.module.course.play.java.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.dev.module.course.play.java.bean.MySongItemBean;

/** 
 * DAO for table "MY_SONG_ITEM_BEAN".
*/
public class MySongItemBeanDao extends AbstractDao<MySongItemBean, Long> {

    public static final String TABLENAME = "MY_SONG_ITEM_BEAN";

    /**
     * Properties of entity MySongItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * tableId maps to _id, the primary key; per the entity's note, detail rows point to it
         * through belongId.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    public MySongItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except the key accepts NULL, so a collection can be saved with no user or
        // name.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_SONG_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"NAME\" TEXT);"); // 2: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_SONG_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MySongItemBean entity) {
        // Clearing first makes each skipped null bind NULL rather than the last entity's value.
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        // A null tableId lets SQLite pick the next autoincrement key on insert.
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    /**
     * Same bindings for the raw Android statement; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MySongItemBean entity) {
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MySongItemBean readEntity(Cursor cursor, int offset) {
        // Uses the three-argument constructor and turns NULL columns into null fields.
        MySongItemBean entity = new MySongItemBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MySongItemBean entity, int offset) {
        // Refreshes an existing instance in place, in the same column order as the constructor
        // form.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(MySongItemBean entity, long rowId) {
        // For example, the first insert into an empty table gets row 1, which becomes the entity's
        // tableId.
        entity.setTableId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MySongItemBean entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MySongItemBean entity) {
        // Expects a non-null entity; use getKey when the entity may be null.
        return entity.getTableId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
