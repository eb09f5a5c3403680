/*
 * Maps RecentSongItemBean objects to rows of one SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, and the bindValues pair writes an entity's fields
 * into a statement. The readEntity pair and readKey turn cursor rows back into entities. All three
 * directions rely on one column order (_id, USER_ID, RECENT_USE_TIME, REMOTE_ID, SONG), which
 * Properties records. The song is held as text through one SongConverter both ways, and the key is
 * a nullable Long that SQLite fills in on insert and updateKeyAfterInsert copies back.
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

import com.dev.module.course.play.java.bean.normal.RecentSongItemBean;

/** 
 * DAO for table "RECENT_SONG_ITEM_BEAN".
*/
public class RecentSongItemBeanDao extends AbstractDao<RecentSongItemBean, Long> {

    /**
     * Must match the quoted table name written into the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "RECENT_SONG_ITEM_BEAN";

    /**
     * Properties of entity RecentSongItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which equals the cursor offset used in
         * readEntity and is one less than the bind index: RecentUseTime, ordinal 2, is read at
         * offset + 2 and bound at index 3. Only TableId is the primary key, stored in the _id
         * column.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property RecentUseTime = new Property(2, Long.class, "recentUseTime", false, "RECENT_USE_TIME");
        public final static Property RemoteId = new Property(3, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property Song = new Property(4, String.class, "song", false, "SONG");
    }

    /**
     * One converter instance serves every read and write of the SONG column for this DAO.
     */
    private final SongConverter songConverter = new SongConverter();

    public RecentSongItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement leaves an existing table untouched instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column takes the rowid, so inserting with no _id bound lets
        // SQLite assign one, and AUTOINCREMENT keeps ids of deleted rows from being handed out
        // again.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_SONG_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"RECENT_USE_TIME\" INTEGER," + // 2: recentUseTime
                "\"REMOTE_ID\" TEXT," + // 3: remoteId
                "\"SONG\" TEXT);"); // 4: song
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_SONG_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentSongItemBean entity) {
        // Statements are reused between entities; clearing first makes every column skipped below
        // bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        // A null tableId leaves _id unbound, so an insert gets a new key from SQLite.
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        Long recentUseTime = entity.getRecentUseTime();
        if (recentUseTime != null) {
            stmt.bindLong(3, recentUseTime);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(4, remoteId);
        }
 
        // A null song stores NULL; the converter is called only for a non-null value.
        SongResponseBean song = entity.getSong();
        if (song != null) {
            stmt.bindString(5, songConverter.convertToDatabaseValue(song));
        }
    }

    /**
     * Same bindings for the Android SQLiteStatement type; the two bodies must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentSongItemBean entity) {
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        Long recentUseTime = entity.getRecentUseTime();
        if (recentUseTime != null) {
            stmt.bindLong(3, recentUseTime);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(4, remoteId);
        }
 
        SongResponseBean song = entity.getSong();
        if (song != null) {
            stmt.bindString(5, songConverter.convertToDatabaseValue(song));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RecentSongItemBean readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so offset 3 reads
        // columns 3 to 7.
        RecentSongItemBean entity = new RecentSongItemBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // recentUseTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remoteId
            cursor.isNull(offset + 4) ? null : songConverter.convertToEntityProperty(cursor.getString(offset + 4)) // song
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecentSongItemBean entity, int offset) {
        // Overwrites every field of an existing instance, writing null for each NULL column.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecentUseTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRemoteId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSong(cursor.isNull(offset + 4) ? null : songConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }

    @Override
    protected final Long updateKeyAfterInsert(RecentSongItemBean entity, long rowId) {
        // Copies SQLite's new rowid into the entity so later updates and deletes find the same
        // row.
        entity.setTableId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecentSongItemBean entity) {
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecentSongItemBean entity) {
        return entity.getTableId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
