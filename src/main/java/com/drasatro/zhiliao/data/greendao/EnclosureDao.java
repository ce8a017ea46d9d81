/*
 * Maps Enclosure objects to rows of the ENCLOSURE table for greenDAO's AbstractDao, keyed by the
 * string ID column. The flow matches the other DAOs in this package: createTable and dropTable
 * manage the schema, bindValues fills the 8 statement parameters in column order, and the
 * readEntity methods rebuild or refresh an entity from a cursor row. Column positions are written
 * out in Properties, createTable, both bindValues overloads and both readers, so they must all
 * change together.
 */
package com.drasatro.zhiliao.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drasatro.zhiliao.data.model.Enclosure;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ENCLOSURE".
*/
public class EnclosureDao extends AbstractDao<Enclosure, String> {

    public static final String TABLENAME = "ENCLOSURE";

    /**
     * Properties of entity Enclosure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key. Its ordinal 0 maps to the ID column and
         * to statement index 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property DataStatus = new Property(2, int.class, "dataStatus", false, "DATA_STATUS");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property EventId = new Property(4, String.class, "eventId", false, "EVENT_ID");
        public final static Property UserGuid = new Property(5, String.class, "userGuid", false, "USER_GUID");
        /**
         * Size is a float held in a REAL column. It is bound with bindDouble but read back with
         * getFloat, so the stored value is narrowed to float precision again on every read.
         */
        public final static Property Size = new Property(6, float.class, "size", false, "SIZE");
        public final static Property CreateDate = new Property(7, String.class, "createDate", false, "CREATE_DATE");
    }

    public EnclosureDao(DaoConfig config) {
        super(config);
    }

    public EnclosureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Column order matches the 8-argument constructor used in readEntity.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true an existing table is left alone. With false, creating it twice
        // fails in SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"ENCLOSURE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"DATA_STATUS\" INTEGER NOT NULL ," + // 2: dataStatus
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"EVENT_ID\" TEXT," + // 4: eventId
                "\"USER_GUID\" TEXT," + // 5: userGuid
                "\"SIZE\" REAL NOT NULL ," + // 6: size
                "\"CREATE_DATE\" TEXT);"); // 7: createDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error.
        String sql = new StringBuilder("DROP TABLE ")
                .append(ifExists ? "IF EXISTS " : "")
                .append("\"ENCLOSURE\"")
                .toString();
        db.execSQL(sql);
    }

    /**
     * Statement indexes are the Property ordinals plus one, so SIZE (ordinal 6) binds at 7 and
     * CREATE_DATE (ordinal 7) binds at 8. String fields that are null are skipped and stay NULL,
     * which the NOT NULL constraint on ID forbids only for index 1.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Enclosure entity) {
        // getId() ignores the id field and returns fileName + eventId, so that is what the ID
        // column holds. The float size is bound as a double.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
        // dataStatus and type are primitive ints, so indexes 3 and 4 are always bound, which the
        // NOT NULL columns require.
        stmt.bindLong(3, entity.getDataStatus());
        stmt.bindLong(4, entity.getType());

        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(5, eventId);
        }

        String userGuid = entity.getUserGuid();
        if (userGuid != null) {
            stmt.bindString(6, userGuid);
        }
        stmt.bindDouble(7, entity.getSize());

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(8, createDate);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Enclosure entity) {
        // Same bindings as the DatabaseStatement overload; the two must change together.
        stmt.clearBindings();

        // Index 1 is the NOT NULL primary key, so an entity whose getId() yields null cannot be
        // inserted.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
        stmt.bindLong(3, entity.getDataStatus());
        stmt.bindLong(4, entity.getType());

        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(5, eventId);
        }

        String userGuid = entity.getUserGuid();
        if (userGuid != null) {
            stmt.bindString(6, userGuid);
        }
        stmt.bindDouble(7, entity.getSize());

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(8, createDate);
        }
    }

    /**
     * Reads only the key column at offset, returning null for a NULL cell.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * TEXT columns pass through isNull so that NULL becomes a Java null. DATA_STATUS and TYPE are
     * read with getInt and SIZE with getFloat. The argument order must follow the column order.
     */
    @Override
    public Enclosure readEntity(Cursor cursor, int offset) {
        Enclosure entity = new Enclosure( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.getInt(offset + 2), // dataStatus
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // eventId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userGuid
            cursor.getFloat(offset + 6), // size
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // createDate
        );
        return entity;
    }

    /**
     * Refreshes an existing Enclosure in place through its setters, in the same column order.
     */
    @Override
    public void readEntity(Cursor cursor, Enclosure entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDataStatus(cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setEventId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserGuid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSize(cursor.getFloat(offset + 6));
        entity.setCreateDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * The rowid SQLite assigns is ignored and the entity is not modified.
     */
    @Override
    public final String updateKeyAfterInsert(Enclosure entity, long rowId) {
        // The key is the string id, so the SQLite rowId is ignored.
        return entity.getId();
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(Enclosure entity) {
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
    public boolean hasKey(Enclosure entity) {
        // getId() concatenates two fields and is never null, so this is always true.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
