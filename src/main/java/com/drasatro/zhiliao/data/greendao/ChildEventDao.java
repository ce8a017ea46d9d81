/*
 * Maps ChildEvent objects to rows of the CHILD_EVENT SQLite table through the greenDAO base class,
 * which drives the methods here. createTable and dropTable manage the table itself. The bindValues
 * pair write an entity's fifteen fields into an insert or update statement, and readKey and the
 * readEntity pair rebuild keys and objects from a cursor row. All of them share one column order,
 * fixed in createTable and mirrored by Properties, so column i is bound at parameter i + 1 and
 * read at cursor offset + i. The primary key is the caller-supplied string localId, not a SQLite
 * row id.
 */
package com.drasatro.zhiliao.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drasatro.zhiliao.data.model.ChildEvent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Typed with String as the key type because rows are identified by the text localId column.
 */
public class ChildEventDao extends AbstractDao<ChildEvent, String> {

    /**
     * Table name for this DAO; the SQL strings below spell the name out literally rather than
     * reading this field, so renaming needs both changed.
     */
    public static final String TABLENAME = "CHILD_EVENT";

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement reads DROP TABLE IF EXISTS "CHILD_EVENT", so dropping a
        // table that is not there is not an error; with false it is.
        String sql = new StringBuilder("DROP TABLE ")
                .append(ifExists ? "IF EXISTS " : "")
                .append("\"CHILD_EVENT\"")
                .toString();
        db.execSQL(sql);
    }

    /**
     * Used without a session; the DaoConfig carries the database and the table metadata registered
     * in DaoMaster.
     */
    public ChildEventDao(DaoConfig config) {
        super(config);
    }

    /**
     * Session-aware form; the base class keeps daoSession alongside the config.
     */
    public ChildEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS so a repeat call leaves an existing table untouched;
        // DaoMaster.onCreate passes false, when the table cannot yet exist.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here is the contract for every other method: the trailing comments give
        // each column's zero-based index, which the cursor offsets and Properties ordinals reuse.
        // Only LOCAL_ID, DATA_STATUS and EVENT_STATUS are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHILD_EVENT\" (" +
                "\"LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: localId
                "\"ORIGIN_ID\" TEXT," + // 1: originId
                "\"LOCAL_EVENT_ID\" TEXT," + // 2: localEventId
                "\"DATA_STATUS\" INTEGER NOT NULL ," + // 3: dataStatus
                "\"USER_GUID\" TEXT," + // 4: userGuid
                "\"EVENT_TITLE\" TEXT," + // 5: eventTitle
                "\"EVENT_STATUS\" INTEGER NOT NULL ," + // 6: eventStatus
                "\"CREATE_DATE\" TEXT," + // 7: createDate
                "\"UPDATE_DATE\" TEXT," + // 8: updateDate
                "\"SERVER_CREATE_DATE\" TEXT," + // 9: serverCreateDate
                "\"FINISH_DATE\" TEXT," + // 10: finishDate
                "\"SYNC_TIMESTAMP\" TEXT," + // 11: syncTimestamp
                "\"SHARE_CODE\" TEXT," + // 12: shareCode
                "\"EVENT_SHARE_CODE\" TEXT," + // 13: eventShareCode
                "\"DETAILED_LIST_SHARE_CODE\" TEXT);"); // 14: detailedListShareCode
    }

    /**
     * Fills the fifteen parameters of a prepared insert or update from the entity. Parameters are
     * one-based, so column i goes to parameter i + 1; for example dataStatus, column 3, is
     * parameter 4.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ChildEvent entity) {
        // Clearing first matters because a prepared statement may be reused. A string field that
        // is now null is skipped below, and without the clear it would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();

        // A null localId leaves parameter 1 NULL, which the NOT NULL primary key rejects, so
        // callers must set the id before inserting.
        String localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindString(1, localId);
        }

        String originId = entity.getOriginId();
        if (originId != null) {
            stmt.bindString(2, originId);
        }

        String localEventId = entity.getLocalEventId();
        if (localEventId != null) {
            stmt.bindString(3, localEventId);
        }
        // Int fields are bound unconditionally; being primitives they cannot be null, matching the
        // NOT NULL columns.
        stmt.bindLong(4, entity.getDataStatus());

        String userGuid = entity.getUserGuid();
        if (userGuid != null) {
            stmt.bindString(5, userGuid);
        }

        String eventTitle = entity.getEventTitle();
        if (eventTitle != null) {
            stmt.bindString(6, eventTitle);
        }
        stmt.bindLong(7, entity.getEventStatus());

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(8, createDate);
        }

        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(9, updateDate);
        }

        String serverCreateDate = entity.getServerCreateDate();
        if (serverCreateDate != null) {
            stmt.bindString(10, serverCreateDate);
        }

        String finishDate = entity.getFinishDate();
        if (finishDate != null) {
            stmt.bindString(11, finishDate);
        }

        String syncTimestamp = entity.getSyncTimestamp();
        if (syncTimestamp != null) {
            stmt.bindString(12, syncTimestamp);
        }

        String shareCode = entity.getShareCode();
        if (shareCode != null) {
            stmt.bindString(13, shareCode);
        }

        String eventShareCode = entity.getEventShareCode();
        if (eventShareCode != null) {
            stmt.bindString(14, eventShareCode);
        }

        String detailedListShareCode = entity.getDetailedListShareCode();
        if (detailedListShareCode != null) {
            stmt.bindString(15, detailedListShareCode);
        }
    }

    /**
     * Same binding as the SQLiteStatement version, for greenDAO's Database abstraction. The two
     * must be changed together or the two code paths will write different rows.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ChildEvent entity) {
        stmt.clearBindings();

        String localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindString(1, localId);
        }

        String originId = entity.getOriginId();
        if (originId != null) {
            stmt.bindString(2, originId);
        }

        String localEventId = entity.getLocalEventId();
        if (localEventId != null) {
            stmt.bindString(3, localEventId);
        }
        stmt.bindLong(4, entity.getDataStatus());

        String userGuid = entity.getUserGuid();
        if (userGuid != null) {
            stmt.bindString(5, userGuid);
        }

        String eventTitle = entity.getEventTitle();
        if (eventTitle != null) {
            stmt.bindString(6, eventTitle);
        }
        stmt.bindLong(7, entity.getEventStatus());

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(8, createDate);
        }

        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(9, updateDate);
        }

        String serverCreateDate = entity.getServerCreateDate();
        if (serverCreateDate != null) {
            stmt.bindString(10, serverCreateDate);
        }

        String finishDate = entity.getFinishDate();
        if (finishDate != null) {
            stmt.bindString(11, finishDate);
        }

        String syncTimestamp = entity.getSyncTimestamp();
        if (syncTimestamp != null) {
            stmt.bindString(12, syncTimestamp);
        }

        String shareCode = entity.getShareCode();
        if (shareCode != null) {
            stmt.bindString(13, shareCode);
        }

        String eventShareCode = entity.getEventShareCode();
        if (eventShareCode != null) {
            stmt.bindString(14, eventShareCode);
        }

        String detailedListShareCode = entity.getDetailedListShareCode();
        if (detailedListShareCode != null) {
            stmt.bindString(15, detailedListShareCode);
        }
    }

    /**
     * The key is column 0, localId; a NULL there yields a null key rather than an empty string.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ChildEvent readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row, reading column i at offset + i, where offset is where
        // this table's columns start in the cursor. Text columns become null when NULL; the two
        // int columns are read directly, which works because they are NOT NULL. Arguments go
        // positionally to the ChildEvent constructor, so their order must follow that
        // constructor's parameters.
        ChildEvent entity = new ChildEvent( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // originId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // localEventId
                cursor.getInt(offset + 3), // dataStatus
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userGuid
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // eventTitle
                cursor.getInt(offset + 6), // eventStatus
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createDate
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updateDate
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // serverCreateDate
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // finishDate
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // syncTimestamp
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // shareCode
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // eventShareCode
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // detailedListShareCode
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ChildEvent entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as above and overwriting
        // every field, the key included.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOriginId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocalEventId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataStatus(cursor.getInt(offset + 3));
        entity.setUserGuid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEventTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEventStatus(cursor.getInt(offset + 6));
        entity.setCreateDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setServerCreateDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFinishDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSyncTimestamp(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShareCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEventShareCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDetailedListShareCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /**
     * The rowId SQLite assigns is ignored: the key is the string localId already set on the
     * entity, so it is returned unchanged.
     */
    @Override
    public final String updateKeyAfterInsert(ChildEvent entity, long rowId) {
        return entity.getLocalId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(ChildEvent entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ChildEvent entity) {
        // True when localId is set; an entity with a null id is treated as not yet having a key.
        return entity.getLocalId() != null;
    }

    /**
     * Declares rows may be updated in place; greenDAO checks this before update operations.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity ChildEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name.
         * The ordinals 0 to 14 must match the createTable column order and the cursor offsets, and
         * only LocalId is marked as primary key.
         */
        public final static Property LocalId = new Property(0, String.class, "localId", true, "LOCAL_ID");
        public final static Property OriginId = new Property(1, String.class, "originId", false, "ORIGIN_ID");
        public final static Property LocalEventId = new Property(2, String.class, "localEventId", false, "LOCAL_EVENT_ID");
        /**
         * dataStatus and eventStatus are the only int properties, matching the two INTEGER NOT
         * NULL columns.
         */
        public final static Property DataStatus = new Property(3, int.class, "dataStatus", false, "DATA_STATUS");
        public final static Property UserGuid = new Property(4, String.class, "userGuid", false, "USER_GUID");
        public final static Property EventTitle = new Property(5, String.class, "eventTitle", false, "EVENT_TITLE");
        public final static Property EventStatus = new Property(6, int.class, "eventStatus", false, "EVENT_STATUS");
        public final static Property CreateDate = new Property(7, String.class, "createDate", false, "CREATE_DATE");
        public final static Property UpdateDate = new Property(8, String.class, "updateDate", false, "UPDATE_DATE");
        public final static Property ServerCreateDate = new Property(9, String.class, "serverCreateDate", false, "SERVER_CREATE_DATE");
        public final static Property FinishDate = new Property(10, String.class, "finishDate", false, "FINISH_DATE");
        public final static Property SyncTimestamp = new Property(11, String.class, "syncTimestamp", false, "SYNC_TIMESTAMP");
        public final static Property ShareCode = new Property(12, String.class, "shareCode", false, "SHARE_CODE");
        public final static Property EventShareCode = new Property(13, String.class, "eventShareCode", false, "EVENT_SHARE_CODE");
        public final static Property DetailedListShareCode = new Property(14, String.class, "detailedListShareCode", false, "DETAILED_LIST_SHARE_CODE");
    }

}
