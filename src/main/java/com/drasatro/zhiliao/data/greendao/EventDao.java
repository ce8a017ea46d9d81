/*
 * Maps the Event model to the SQLite table EVENT through greenDAO, with one String primary key and
 * 33 other columns. The Properties ordinals, the column order in createTable, the 1-based bind
 * indices in both bindValues methods and the cursor offsets in both readEntity methods all follow
 * one positional order. Writing goes entity to getters to bound statement parameters, and reading
 * goes cursor row to a new or reused Event. The key is the caller-supplied localId, not the SQLite
 * rowid. createTable and dropTable are static schema helpers that the session or upgrade code
 * calls outside any DAO instance.
 */
package com.drasatro.zhiliao.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drasatro.zhiliao.data.model.Event;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EVENT".
*/
public class EventDao extends AbstractDao<Event, String> {

    /**
     * The table name is also written literally inside the SQL of createTable and dropTable, so
     * renaming the table means changing those strings as well as this constant.
     */
    public static final String TABLENAME = "EVENT";

    /**
     * Properties of entity Event.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which equals the cursor offset used in
         * readEntity and is one less than the bind index used in bindValues. The boolean marks the
         * primary key, and only LocalId sets it to true.
         */
        public final static Property LocalId = new Property(0, String.class, "localId", true, "LOCAL_ID");
        /**
         * Properties typed int map to INTEGER NOT NULL columns, and String properties map to TEXT
         * columns that may hold NULL. A query built on an int property never meets a null value in
         * a table created by createTable.
         */
        public final static Property DataStatus = new Property(1, int.class, "dataStatus", false, "DATA_STATUS");
        public final static Property UserGuid = new Property(2, String.class, "userGuid", false, "USER_GUID");
        public final static Property OriginId = new Property(3, String.class, "originId", false, "ORIGIN_ID");
        public final static Property EventTitle = new Property(4, String.class, "eventTitle", false, "EVENT_TITLE");
        public final static Property EventTitleType = new Property(5, int.class, "eventTitleType", false, "EVENT_TITLE_TYPE");
        /**
         * Dates such as this one are stored as TEXT, so comparisons and ordering in queries on
         * them are string comparisons. They only agree with time order when every value uses the
         * same fixed-width format.
         */
        public final static Property TargetDateStart = new Property(6, String.class, "targetDateStart", false, "TARGET_DATE_START");
        public final static Property TargetDateEnd = new Property(7, String.class, "targetDateEnd", false, "TARGET_DATE_END");
        public final static Property RemindDate = new Property(8, String.class, "remindDate", false, "REMIND_DATE");
        public final static Property RepeatType = new Property(9, int.class, "repeatType", false, "REPEAT_TYPE");
        public final static Property RepeatJson = new Property(10, String.class, "repeatJson", false, "REPEAT_JSON");
        public final static Property EndOfMonth = new Property(11, String.class, "endOfMonth", false, "END_OF_MONTH");
        public final static Property EndRepeatDate = new Property(12, String.class, "endRepeatDate", false, "END_REPEAT_DATE");
        public final static Property IsFinishRepeat = new Property(13, int.class, "isFinishRepeat", false, "IS_FINISH_REPEAT");
        public final static Property PriorityLevel = new Property(14, int.class, "priorityLevel", false, "PRIORITY_LEVEL");
        public final static Property SyncTimestamp = new Property(15, String.class, "syncTimestamp", false, "SYNC_TIMESTAMP");
        public final static Property DetailedListId = new Property(16, String.class, "detailedListId", false, "DETAILED_LIST_ID");
        /**
         * Sort is a TEXT column, so ORDER BY on it compares strings: "10" sorts before "9" because
         * '1' is less than '9'.
         */
        public final static Property Sort = new Property(17, String.class, "sort", false, "SORT");
        public final static Property EventStatus = new Property(18, int.class, "eventStatus", false, "EVENT_STATUS");
        public final static Property FinishDate = new Property(19, String.class, "finishDate", false, "FINISH_DATE");
        public final static Property IsTop = new Property(20, int.class, "isTop", false, "IS_TOP");
        public final static Property CreateDate = new Property(21, String.class, "createDate", false, "CREATE_DATE");
        public final static Property UpdateDate = new Property(22, String.class, "updateDate", false, "UPDATE_DATE");
        public final static Property Remark = new Property(23, String.class, "remark", false, "REMARK");
        public final static Property CalendarType = new Property(24, int.class, "calendarType", false, "CALENDAR_TYPE");
        public final static Property Enclosure = new Property(25, String.class, "enclosure", false, "ENCLOSURE");
        public final static Property EnclosureCount = new Property(26, int.class, "enclosureCount", false, "ENCLOSURE_COUNT");
        public final static Property TagIds = new Property(27, String.class, "tagIds", false, "TAG_IDS");
        public final static Property IsAssign = new Property(28, int.class, "isAssign", false, "IS_ASSIGN");
        public final static Property AssignUser = new Property(29, String.class, "assignUser", false, "ASSIGN_USER");
        public final static Property DetailedListShareCode = new Property(30, String.class, "detailedListShareCode", false, "DETAILED_LIST_SHARE_CODE");
        public final static Property ShareCode = new Property(31, String.class, "shareCode", false, "SHARE_CODE");
        public final static Property Public1 = new Property(32, int.class, "public1", false, "PUBLIC1");
        public final static Property Public2 = new Property(33, String.class, "public2", false, "PUBLIC2");
    }


    /**
     * Builds a DAO without a session, so it has no link back to a DaoSession.
     */
    public EventDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO that a DaoSession normally hands out, sharing that session's configuration.
     */
    public EventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "EVENT" (...), so
        // calling it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, because readEntity reads
        // purely by position. Adding or moving a column means updating Properties, both bindValues
        // methods and both readEntity methods together. The NOT NULL INTEGER columns are what
        // allow readEntity to call getInt without an isNull check.
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT\" (" + //
                "\"LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: localId
                "\"DATA_STATUS\" INTEGER NOT NULL ," + // 1: dataStatus
                "\"USER_GUID\" TEXT," + // 2: userGuid
                "\"ORIGIN_ID\" TEXT," + // 3: originId
                "\"EVENT_TITLE\" TEXT," + // 4: eventTitle
                "\"EVENT_TITLE_TYPE\" INTEGER NOT NULL ," + // 5: eventTitleType
                "\"TARGET_DATE_START\" TEXT," + // 6: targetDateStart
                "\"TARGET_DATE_END\" TEXT," + // 7: targetDateEnd
                "\"REMIND_DATE\" TEXT," + // 8: remindDate
                "\"REPEAT_TYPE\" INTEGER NOT NULL ," + // 9: repeatType
                "\"REPEAT_JSON\" TEXT," + // 10: repeatJson
                "\"END_OF_MONTH\" TEXT," + // 11: endOfMonth
                "\"END_REPEAT_DATE\" TEXT," + // 12: endRepeatDate
                "\"IS_FINISH_REPEAT\" INTEGER NOT NULL ," + // 13: isFinishRepeat
                "\"PRIORITY_LEVEL\" INTEGER NOT NULL ," + // 14: priorityLevel
                "\"SYNC_TIMESTAMP\" TEXT," + // 15: syncTimestamp
                "\"DETAILED_LIST_ID\" TEXT," + // 16: detailedListId
                "\"SORT\" TEXT," + // 17: sort
                "\"EVENT_STATUS\" INTEGER NOT NULL ," + // 18: eventStatus
                "\"FINISH_DATE\" TEXT," + // 19: finishDate
                "\"IS_TOP\" INTEGER NOT NULL ," + // 20: isTop
                "\"CREATE_DATE\" TEXT," + // 21: createDate
                "\"UPDATE_DATE\" TEXT," + // 22: updateDate
                "\"REMARK\" TEXT," + // 23: remark
                "\"CALENDAR_TYPE\" INTEGER NOT NULL ," + // 24: calendarType
                "\"ENCLOSURE\" TEXT," + // 25: enclosure
                "\"ENCLOSURE_COUNT\" INTEGER NOT NULL ," + // 26: enclosureCount
                "\"TAG_IDS\" TEXT," + // 27: tagIds
                "\"IS_ASSIGN\" INTEGER NOT NULL ," + // 28: isAssign
                "\"ASSIGN_USER\" TEXT," + // 29: assignUser
                "\"DETAILED_LIST_SHARE_CODE\" TEXT," + // 30: detailedListShareCode
                "\"SHARE_CODE\" TEXT," + // 31: shareCode
                "\"PUBLIC1\" INTEGER NOT NULL ," + // 32: public1
                "\"PUBLIC2\" TEXT);"); // 33: public2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no EVENT table present, SQLite rejects the statement and execSQL
        // fails. Passing true makes the drop a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Event entity) {
        // Statements are reused across entities. Clearing first ensures that a String left unbound
        // because it is null becomes SQL NULL, rather than keeping the value bound for the
        // previous entity.
        stmt.clearBindings();
 
        // Bind indices are 1-based and equal the property ordinal plus one, so localId (ordinal 0)
        // goes to parameter 1. If localId is null, the parameter stays NULL and an insert is
        // rejected by the NOT NULL PRIMARY KEY constraint.
        String localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindString(1, localId);
        }
        // Primitive int getters cannot return null, so they are always bound, with bindLong
        // widening the int to a long.
        stmt.bindLong(2, entity.getDataStatus());
 
        String userGuid = entity.getUserGuid();
        if (userGuid != null) {
            stmt.bindString(3, userGuid);
        }
 
        String originId = entity.getOriginId();
        if (originId != null) {
            stmt.bindString(4, originId);
        }
 
        // Each nullable String follows the same pattern: bind it when present, otherwise leave the
        // cleared parameter as NULL.
        String eventTitle = entity.getEventTitle();
        if (eventTitle != null) {
            stmt.bindString(5, eventTitle);
        }
        stmt.bindLong(6, entity.getEventTitleType());
 
        String targetDateStart = entity.getTargetDateStart();
        if (targetDateStart != null) {
            stmt.bindString(7, targetDateStart);
        }
 
        String targetDateEnd = entity.getTargetDateEnd();
        if (targetDateEnd != null) {
            stmt.bindString(8, targetDateEnd);
        }
 
        String remindDate = entity.getRemindDate();
        if (remindDate != null) {
            stmt.bindString(9, remindDate);
        }
        stmt.bindLong(10, entity.getRepeatType());
 
        String repeatJson = entity.getRepeatJson();
        if (repeatJson != null) {
            stmt.bindString(11, repeatJson);
        }
 
        String endOfMonth = entity.getEndOfMonth();
        if (endOfMonth != null) {
            stmt.bindString(12, endOfMonth);
        }
 
        String endRepeatDate = entity.getEndRepeatDate();
        if (endRepeatDate != null) {
            stmt.bindString(13, endRepeatDate);
        }
        // isFinishRepeat (ordinal 13) and priorityLevel (ordinal 14) sit next to each other, so
        // they take parameters 14 and 15 with no String between them.
        stmt.bindLong(14, entity.getIsFinishRepeat());
        stmt.bindLong(15, entity.getPriorityLevel());
 
        String syncTimestamp = entity.getSyncTimestamp();
        if (syncTimestamp != null) {
            stmt.bindString(16, syncTimestamp);
        }
 
        String detailedListId = entity.getDetailedListId();
        if (detailedListId != null) {
            stmt.bindString(17, detailedListId);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(18, sort);
        }
        stmt.bindLong(19, entity.getEventStatus());
 
        String finishDate = entity.getFinishDate();
        if (finishDate != null) {
            stmt.bindString(20, finishDate);
        }
        stmt.bindLong(21, entity.getIsTop());
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(22, createDate);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(23, updateDate);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(24, remark);
        }
        stmt.bindLong(25, entity.getCalendarType());
 
        String enclosure = entity.getEnclosure();
        if (enclosure != null) {
            stmt.bindString(26, enclosure);
        }
        stmt.bindLong(27, entity.getEnclosureCount());
 
        String tagIds = entity.getTagIds();
        if (tagIds != null) {
            stmt.bindString(28, tagIds);
        }
        stmt.bindLong(29, entity.getIsAssign());
 
        String assignUser = entity.getAssignUser();
        if (assignUser != null) {
            stmt.bindString(30, assignUser);
        }
 
        String detailedListShareCode = entity.getDetailedListShareCode();
        if (detailedListShareCode != null) {
            stmt.bindString(31, detailedListShareCode);
        }
 
        String shareCode = entity.getShareCode();
        if (shareCode != null) {
            stmt.bindString(32, shareCode);
        }
        // public1 has ordinal 32, so it takes parameter 33.
        stmt.bindLong(33, entity.getPublic1());
 
        String public2 = entity.getPublic2();
        if (public2 != null) {
            // Parameter 34 is the last one and equals the number of columns. Any new column would
            // take parameter 35 here and in the SQLiteStatement overload.
            stmt.bindString(34, public2);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, applied to the platform SQLiteStatement. The
     * two bodies must stay identical in indices and null handling, or rows written by one path
     * would differ from rows written by the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Event entity) {
        // Clearing is needed here for the same reason as in the other overload: a skipped null
        // String must come out as NULL rather than a leftover value.
        stmt.clearBindings();
 
        String localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindString(1, localId);
        }
        stmt.bindLong(2, entity.getDataStatus());
 
        String userGuid = entity.getUserGuid();
        if (userGuid != null) {
            stmt.bindString(3, userGuid);
        }
 
        String originId = entity.getOriginId();
        if (originId != null) {
            stmt.bindString(4, originId);
        }
 
        String eventTitle = entity.getEventTitle();
        if (eventTitle != null) {
            stmt.bindString(5, eventTitle);
        }
        stmt.bindLong(6, entity.getEventTitleType());
 
        String targetDateStart = entity.getTargetDateStart();
        if (targetDateStart != null) {
            stmt.bindString(7, targetDateStart);
        }
 
        String targetDateEnd = entity.getTargetDateEnd();
        if (targetDateEnd != null) {
            stmt.bindString(8, targetDateEnd);
        }
 
        String remindDate = entity.getRemindDate();
        if (remindDate != null) {
            stmt.bindString(9, remindDate);
        }
        stmt.bindLong(10, entity.getRepeatType());
 
        String repeatJson = entity.getRepeatJson();
        if (repeatJson != null) {
            stmt.bindString(11, repeatJson);
        }
 
        String endOfMonth = entity.getEndOfMonth();
        if (endOfMonth != null) {
            stmt.bindString(12, endOfMonth);
        }
 
        String endRepeatDate = entity.getEndRepeatDate();
        if (endRepeatDate != null) {
            stmt.bindString(13, endRepeatDate);
        }
        stmt.bindLong(14, entity.getIsFinishRepeat());
        stmt.bindLong(15, entity.getPriorityLevel());
 
        String syncTimestamp = entity.getSyncTimestamp();
        if (syncTimestamp != null) {
            stmt.bindString(16, syncTimestamp);
        }
 
        String detailedListId = entity.getDetailedListId();
        if (detailedListId != null) {
            stmt.bindString(17, detailedListId);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(18, sort);
        }
        stmt.bindLong(19, entity.getEventStatus());
 
        String finishDate = entity.getFinishDate();
        if (finishDate != null) {
            stmt.bindString(20, finishDate);
        }
        stmt.bindLong(21, entity.getIsTop());
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(22, createDate);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(23, updateDate);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(24, remark);
        }
        stmt.bindLong(25, entity.getCalendarType());
 
        String enclosure = entity.getEnclosure();
        if (enclosure != null) {
            stmt.bindString(26, enclosure);
        }
        stmt.bindLong(27, entity.getEnclosureCount());
 
        String tagIds = entity.getTagIds();
        if (tagIds != null) {
            stmt.bindString(28, tagIds);
        }
        stmt.bindLong(29, entity.getIsAssign());
 
        String assignUser = entity.getAssignUser();
        if (assignUser != null) {
            stmt.bindString(30, assignUser);
        }
 
        String detailedListShareCode = entity.getDetailedListShareCode();
        if (detailedListShareCode != null) {
            stmt.bindString(31, detailedListShareCode);
        }
 
        String shareCode = entity.getShareCode();
        if (shareCode != null) {
            stmt.bindString(32, shareCode);
        }
        // public1 goes to parameter 33 and public2 to parameter 34, matching the DatabaseStatement
        // overload exactly.
        stmt.bindLong(33, entity.getPublic1());
 
        String public2 = entity.getPublic2();
        if (public2 != null) {
            stmt.bindString(34, public2);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the row, at offset plus 0. Offset
        // is nonzero when Event columns follow other columns in a joined row. For example, with
        // offset 5 the key is read from column 5 and public2 from column 38.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Event readEntity(Cursor cursor, int offset) {
        // Arguments are passed in the order of Event's constructor parameters, which here equals
        // the column order. Reordering either side without the other would silently put values
        // into the wrong fields. String columns check isNull so that SQL NULL becomes Java null.
        // Int columns skip the check because createTable declares them NOT NULL.
        Event entity = new Event( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localId
            cursor.getInt(offset + 1), // dataStatus
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userGuid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // originId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // eventTitle
            cursor.getInt(offset + 5), // eventTitleType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // targetDateStart
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // targetDateEnd
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remindDate
            cursor.getInt(offset + 9), // repeatType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // repeatJson
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // endOfMonth
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // endRepeatDate
            cursor.getInt(offset + 13), // isFinishRepeat
            cursor.getInt(offset + 14), // priorityLevel
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // syncTimestamp
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // detailedListId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sort
            cursor.getInt(offset + 18), // eventStatus
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // finishDate
            cursor.getInt(offset + 20), // isTop
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // createDate
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // updateDate
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // remark
            cursor.getInt(offset + 24), // calendarType
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // enclosure
            cursor.getInt(offset + 26), // enclosureCount
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // tagIds
            cursor.getInt(offset + 28), // isAssign
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // assignUser
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // detailedListShareCode
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // shareCode
            cursor.getInt(offset + 32), // public1
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // public2
        );
        // A fresh Event is returned for each call. The overload below refills an existing instance
        // instead.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Event entity, int offset) {
        // Overwrites every field of an existing Event from the row at the same offsets as the
        // constructor path. Greater-than-zero offsets work the same way here, so a caller can
        // reuse one object while refreshing it from a joined query.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDataStatus(cursor.getInt(offset + 1));
        entity.setUserGuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOriginId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEventTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEventTitleType(cursor.getInt(offset + 5));
        entity.setTargetDateStart(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTargetDateEnd(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemindDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRepeatType(cursor.getInt(offset + 9));
        entity.setRepeatJson(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEndOfMonth(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEndRepeatDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // The int columns here read with getInt and no null check, relying on the NOT NULL
        // declarations in createTable.
        entity.setIsFinishRepeat(cursor.getInt(offset + 13));
        entity.setPriorityLevel(cursor.getInt(offset + 14));
        entity.setSyncTimestamp(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDetailedListId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSort(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEventStatus(cursor.getInt(offset + 18));
        entity.setFinishDate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsTop(cursor.getInt(offset + 20));
        entity.setCreateDate(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUpdateDate(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRemark(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCalendarType(cursor.getInt(offset + 24));
        entity.setEnclosure(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setEnclosureCount(cursor.getInt(offset + 26));
        entity.setTagIds(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIsAssign(cursor.getInt(offset + 28));
        entity.setAssignUser(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDetailedListShareCode(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setShareCode(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setPublic1(cursor.getInt(offset + 32));
        // public2 is the last column, at offset plus 33. A row must therefore provide at least
        // offset plus 34 columns for this method to read it fully.
        entity.setPublic2(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    @Override
    public final String updateKeyAfterInsert(Event entity, long rowId) {
        // The rowId that SQLite assigned is ignored, because the key is the String localId the
        // caller set before insert. The method simply hands back that existing value.
        return entity.getLocalId();
    }
    
    @Override
    public String getKey(Event entity) {
        // A null entity gives a null key instead of a dereference.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Event entity) {
        // A key counts as present only when localId is non-null. Unlike getKey, this method
        // dereferences entity directly, so passing null throws a NullPointerException.
        return entity.getLocalId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes to loaded Event objects back through update
        // and refresh them with the readEntity overload that fills an existing instance.
        return true;
    }
    
}
