/*
 * greenDAO data access for CsvSaveBean rows in table CSV_SAVE_BEAN. Each row has an autoincrement
 * id plus five TEXT columns: user, CSV name, section, beat index and tempo. Properties fixes each
 * field's ordinal, which is both its 0-based cursor offset and, plus one, its statement binding
 * index. bindValues writes an entity into an insert or update statement, and readEntity and
 * readKey turn cursor rows back into entities. updateKeyAfterInsert copies the new row id into the
 * entity so later updates and deletes can find the row.
 */
package com.dev.module.course.play.java.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.dev.module.course.play.java.bean.CsvSaveBean;

/** 
 * DAO for table "CSV_SAVE_BEAN".
*/
public class CsvSaveBeanDao extends AbstractDao<CsvSaveBean, Long> {

    public static final String TABLENAME = "CSV_SAVE_BEAN";

    /**
     * Properties of entity CsvSaveBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks Id as the primary key, mapped to SQLite's _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CsvName = new Property(2, String.class, "csvName", false, "CSV_NAME");
        public final static Property Section = new Property(3, String.class, "section", false, "SECTION");
        public final static Property BeatIndex = new Property(4, String.class, "beatIndex", false, "BEAT_INDEX");
        public final static Property Tempo = new Property(5, String.class, "tempo", false, "TEMPO");
    }

    public CsvSaveBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeat call
        // leaves an existing table alone; with false a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CSV_SAVE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"CSV_NAME\" TEXT," + // 2: csvName
                "\"SECTION\" TEXT," + // 3: section
                "\"BEAT_INDEX\" TEXT," + // 4: beatIndex
                "\"TEMPO\" TEXT);"); // 5: tempo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CSV_SAVE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CsvSaveBean entity) {
        // Statements are reused across entities and null fields are skipped, so clearing first
        // makes a null field bind NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the column NULL, so on insert SQLite assigns the next autoincrement
        // value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String csvName = entity.getCsvName();
        if (csvName != null) {
            stmt.bindString(3, csvName);
        }
 
        String section = entity.getSection();
        if (section != null) {
            stmt.bindString(4, section);
        }
 
        String beatIndex = entity.getBeatIndex();
        if (beatIndex != null) {
            stmt.bindString(5, beatIndex);
        }
 
        String tempo = entity.getTempo();
        if (tempo != null) {
            stmt.bindString(6, tempo);
        }
    }

    /**
     * Binds the same columns as the DatabaseStatement overload, for a raw Android statement; the
     * two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CsvSaveBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String csvName = entity.getCsvName();
        if (csvName != null) {
            stmt.bindString(3, csvName);
        }
 
        String section = entity.getSection();
        if (section != null) {
            stmt.bindString(4, section);
        }
 
        String beatIndex = entity.getBeatIndex();
        if (beatIndex != null) {
            stmt.bindString(5, beatIndex);
        }
 
        String tempo = entity.getTempo();
        if (tempo != null) {
            stmt.bindString(6, tempo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so one cursor row can carry
        // several entities; the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CsvSaveBean readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL becomes a null field rather than a
        // default such as 0.
        CsvSaveBean entity = new CsvSaveBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // csvName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // section
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // beatIndex
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // tempo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CsvSaveBean entity, int offset) {
        // Refreshes an existing instance in place instead of creating one, using the same column
        // order as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCsvName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSection(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBeatIndex(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTempo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(CsvSaveBean entity, long rowId) {
        // For example, inserting an entity whose id is null into row 12 sets its id to 12, which
        // hasKey then reports as present.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CsvSaveBean entity) {
        // A null entity gives a null key; hasKey below has no such check and needs a non-null
        // entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CsvSaveBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities have setters for every column, so the in-place readEntity can refresh them.
        return true;
    }

}
