/*
 * Maps Remind objects to rows of the REMIND table for greenDAO's AbstractDao, keyed by the string
 * ID column. createTable and dropTable manage the six-column schema, bindValues copies an entity
 * into a prepared statement by 1-based index, and the readers rebuild or refresh an entity from a
 * cursor row. Column positions are repeated in Properties, createTable, both bindValues overloads
 * and both readers, so any schema change must touch all of them.
 */
package com.drasatro.zhiliao.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drasatro.zhiliao.data.model.Remind;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REMIND".
*/
public class RemindDao extends AbstractDao<Remind, String> {

    public static final String TABLENAME = "REMIND";

    /**
     * Properties of entity Remind.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property with the primary-key flag set. STATUS and TYPE are NOT NULL
         * integers, and the other columns are nullable text.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property RemindTime = new Property(1, String.class, "remindTime", false, "REMIND_TIME");
        public final static Property LinkedId = new Property(2, String.class, "linkedId", false, "LINKED_ID");
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property UserGuid = new Property(4, String.class, "userGuid", false, "USER_GUID");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
    }

    public RemindDao(DaoConfig config) {
        super(config);
    }

    public RemindDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Column order matches the 6-argument constructor used in readEntity.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true an existing table is left as it is. With false, a second call
        // fails in SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"REMIND\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"REMIND_TIME\" TEXT," + // 1: remindTime
                "\"LINKED_ID\" TEXT," + // 2: linkedId
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"USER_GUID\" TEXT," + // 4: userGuid
                "\"TYPE\" INTEGER NOT NULL );"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error.
        String sql = new StringBuilder("DROP TABLE ")
                .append(ifExists ? "IF EXISTS " : "")
                .append("\"REMIND\"")
                .toString();
        db.execSQL(sql);
    }

    /**
     * Parameter indexes are the Property ordinals plus one, so REMIND_TIME (ordinal 1) binds at 2
     * and TYPE (ordinal 5) binds at 6. Null strings are skipped and leave their column NULL.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Remind entity) {
        // getId() builds the key from type, linkedId, remindTime and userGuid rather than the id
        // field, so remindTime must be set and at least 12 characters long.
        stmt.clearBindings();

        String id = entity.getId();
        // If this slot stays unbound, the NOT NULL primary key rejects the insert.
        if (id != null) {
            stmt.bindString(1, id);
        }

        String remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindString(2, remindTime);
        }

        String linkedId = entity.getLinkedId();
        if (linkedId != null) {
            stmt.bindString(3, linkedId);
        }
        // status is a primitive int, so index 4 is always bound, even when the value is 0.
        stmt.bindLong(4, entity.getStatus());

        String userGuid = entity.getUserGuid();
        if (userGuid != null) {
            stmt.bindString(5, userGuid);
        }
        // type fills the last of the six parameters.
        stmt.bindLong(6, entity.getType());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Remind entity) {
        // Same bindings as the DatabaseStatement overload; the two must change together.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindString(2, remindTime);
        }

        String linkedId = entity.getLinkedId();
        if (linkedId != null) {
            stmt.bindString(3, linkedId);
        }
        stmt.bindLong(4, entity.getStatus());

        String userGuid = entity.getUserGuid();
        if (userGuid != null) {
            stmt.bindString(5, userGuid);
        }
        stmt.bindLong(6, entity.getType());
    }

    /**
     * Reads only the key column at offset, and a NULL cell becomes a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Nullable TEXT columns are checked with isNull, while STATUS and TYPE are read with getInt,
     * relying on their NOT NULL constraints. The constructor receives the values in column order.
     */
    @Override
    public Remind readEntity(Cursor cursor, int offset) {
        Remind entity = new Remind( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remindTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // linkedId
            cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userGuid
            cursor.getInt(offset + 5) // type
        );
        return entity;
    }

    /**
     * Refreshes an existing Remind through its setters, in the same column order as the
     * constructor call.
     */
    @Override
    public void readEntity(Cursor cursor, Remind entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRemindTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLinkedId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setUserGuid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
    }

    /**
     * The SQLite rowid is ignored and the entity keeps its own id.
     */
    @Override
    public final String updateKeyAfterInsert(Remind entity, long rowId) {
        // The key is the string id, so the SQLite rowId is ignored.
        return entity.getId();
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(Remind entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must be non-null, because it is dereferenced without a check.
     */
    @Override
    public boolean hasKey(Remind entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
