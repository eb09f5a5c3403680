/*
 * greenDAO access for MySongDetailItemBean rows in table MY_SONG_DETAIL_ITEM_BEAN. Each row is a
 * song entry with an autoincrement tableId, a user, the required belongId, an optional recent-use
 * time, a remote id and the song itself. The song column holds a SongResponseBean as JSON text,
 * written and read through songConverter, so every read rebuilds the object. Binding and reading
 * follow the Properties ordinals, and belongId is the only column written and read without a null
 * check.
 */
package com.dev.module.course.play.java.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.dev.module.course.play.java.bean.convert.SongConverter;
import com.dev.module.course.play.java.bean.response.SongResponseBean;

import com.dev.module.course.play.java.bean.MySongDetailItemBean;

/** 
 * DAO for table "MY_SONG_DETAIL_ITEM_BEAN".
*/
public class MySongDetailItemBeanDao extends AbstractDao<MySongDetailItemBean, Long> {

    public static final String TABLENAME = "MY_SONG_DETAIL_ITEM_BEAN";

    /**
     * Properties of entity MySongDetailItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        /**
         * Uses long.class, not Long: belongId is a primitive and the column is NOT NULL; per the
         * MySongItemBean note it ties the entry to a collection.
         */
        public final static Property BelongId = new Property(2, long.class, "belongId", false, "BELONG_ID");
        public final static Property RecentUseTime = new Property(3, Long.class, "recentUseTime", false, "RECENT_USE_TIME");
        public final static Property RemoteId = new Property(4, String.class, "remoteId", false, "REMOTE_ID");
        /**
         * Declared as String because the column stores the converter's JSON, while the entity
         * field is a SongResponseBean.
         */
        public final static Property Song = new Property(5, String.class, "song", false, "SONG");
    }

    /**
     * One converter per DAO instance, shared by the bind and read paths.
     */
    private final SongConverter songConverter = new SongConverter();

    public MySongDetailItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from the key, BELONG_ID is the only NOT NULL column; the primitive field always
        // supplies a value, 0 if never set.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_SONG_DETAIL_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"BELONG_ID\" INTEGER NOT NULL ," + // 2: belongId
                "\"RECENT_USE_TIME\" INTEGER," + // 3: recentUseTime
                "\"REMOTE_ID\" TEXT," + // 4: remoteId
                "\"SONG\" TEXT);"); // 5: song
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_SONG_DETAIL_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MySongDetailItemBean entity) {
        // Clearing first keeps a skipped null field from inheriting the previous row's value.
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // Bound unconditionally, since the primitive getter cannot return null.
        stmt.bindLong(3, entity.getBelongId());
 
        Long recentUseTime = entity.getRecentUseTime();
        if (recentUseTime != null) {
            stmt.bindLong(4, recentUseTime);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(5, remoteId);
        }
 
        SongResponseBean song = entity.getSong();
        if (song != null) {
            // The song is serialized to JSON here; an entry with no song keeps SONG as NULL and
            // reads back with getSong() null.
            stmt.bindString(6, songConverter.convertToDatabaseValue(song));
        }
    }

    /**
     * Raw-statement twin of the overload above; the two must bind the same columns in the same
     * order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MySongDetailItemBean entity) {
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getBelongId());
 
        Long recentUseTime = entity.getRecentUseTime();
        if (recentUseTime != null) {
            stmt.bindLong(4, recentUseTime);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(5, remoteId);
        }
 
        SongResponseBean song = entity.getSong();
        if (song != null) {
            stmt.bindString(6, songConverter.convertToDatabaseValue(song));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MySongDetailItemBean readEntity(Cursor cursor, int offset) {
        // belongId is read without isNull because the schema forbids NULL there; the song is
        // parsed into a new SongResponseBean on each read, so songs must be compared with equals,
        // not identity.
        MySongDetailItemBean entity = new MySongDetailItemBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getLong(offset + 2), // belongId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // recentUseTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remoteId
            cursor.isNull(offset + 5) ? null : songConverter.convertToEntityProperty(cursor.getString(offset + 5)) // song
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MySongDetailItemBean entity, int offset) {
        // Refreshes an existing entity in place, with the same columns and conversions as the
        // constructor form.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBelongId(cursor.getLong(offset + 2));
        entity.setRecentUseTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRemoteId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSong(cursor.isNull(offset + 5) ? null : songConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }

    @Override
    protected final Long updateKeyAfterInsert(MySongDetailItemBean entity, long rowId) {
        // Copies the generated row id into tableId; for example, row 5 makes getTableId() return 5
        // and hasKey return true.
        entity.setTableId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MySongDetailItemBean entity) {
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MySongDetailItemBean entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getTableId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
