/*
 * Maps DetailedList objects to rows of the DETAILED_LIST table and back for greenDAO's
 * AbstractDao, keyed by the uuid string held in column 0. createTable and dropTable manage the
 * schema, bindValues copies an entity's 18 fields into a prepared statement, and readKey and the
 * two readEntity methods read a cursor row starting at a given column offset. The same column
 * positions are written out by hand in Properties, createTable, both bindValues overloads and both
 * readEntity methods. Adding, removing or reordering a column therefore means editing all six
 * places together, or values land in the wrong fields.
 */
package com.drasatro.zhiliao.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drasatro.zhiliao.data.model.DetailedList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DETAILED_LIST".
*/
public class DetailedListDao extends AbstractDao<DetailedList, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable, which repeat it as a
     * literal rather than reading this constant.
     */
    public static final String TABLENAME = "DETAILED_LIST";

    /**
     * Properties of entity DetailedList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals follow the column order of createTable. eventCount is transient and
         * DetailedListId is never stored, so neither has a property.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        /**
         * Only Uuid passes true for the primary-key flag; every other property passes false.
         * Properties with a primitive int type sit on NOT NULL INTEGER columns, while String
         * properties sit on nullable TEXT columns.
         */
        public final static Property DataStatus = new Property(1, int.class, "dataStatus", false, "DATA_STATUS");
        /**
         * Despite its name, Id is not the key: its primary-key flag is false, it is an ordinary
         * NOT NULL INTEGER column, and the DAO's key type is String.
         */
        public final static Property Id = new Property(2, long.class, "id", false, "ID");
        public final static Property UserGuid = new Property(3, String.class, "userGuid", false, "USER_GUID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property ColorHex = new Property(5, String.class, "colorHex", false, "COLOR_HEX");
        public final static Property Sort = new Property(6, String.class, "sort", false, "SORT");
        public final static Property ParentId = new Property(7, String.class, "parentId", false, "PARENT_ID");
        public final static Property IsFolder = new Property(8, int.class, "isFolder", false, "IS_FOLDER");
        public final static Property IsShare = new Property(9, int.class, "isShare", false, "IS_SHARE");
        public final static Property ShareCode = new Property(10, String.class, "shareCode", false, "SHARE_CODE");
        public final static Property Master = new Property(11, String.class, "master", false, "MASTER");
        public final static Property Level = new Property(12, int.class, "level", false, "LEVEL");
        public final static Property IsShowInAll = new Property(13, int.class, "isShowInAll", false, "IS_SHOW_IN_ALL");
        public final static Property CreateDate = new Property(14, String.class, "createDate", false, "CREATE_DATE");
        public final static Property UpdateDate = new Property(15, String.class, "updateDate", false, "UPDATE_DATE");
        public final static Property Public1 = new Property(16, int.class, "public1", false, "PUBLIC1");
        public final static Property Public2 = new Property(17, String.class, "public2", false, "PUBLIC2");
    }

    public DetailedListDao(DaoConfig config) {
        super(config);
    }

    /**
     * The second constructor also hands AbstractDao the owning DaoSession. The first leaves the
     * session out.
     */
    public DetailedListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Column order matches the constructor arguments used in readEntity.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "DETAILED_LIST",
        // so calling it on an existing table does nothing. With false, a second call fails in
        // SQLite because the table is already there.
        db.execSQL("CREATE TABLE " + constraint + "\"DETAILED_LIST\" (" + //
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"DATA_STATUS\" INTEGER NOT NULL ," + // 1: dataStatus
                "\"ID\" INTEGER NOT NULL ," + // 2: id
                "\"USER_GUID\" TEXT," + // 3: userGuid
                "\"NAME\" TEXT," + // 4: name
                "\"COLOR_HEX\" TEXT," + // 5: colorHex
                "\"SORT\" TEXT," + // 6: sort
                "\"PARENT_ID\" TEXT," + // 7: parentId
                "\"IS_FOLDER\" INTEGER NOT NULL ," + // 8: isFolder
                "\"IS_SHARE\" INTEGER NOT NULL ," + // 9: isShare
                "\"SHARE_CODE\" TEXT," + // 10: shareCode
                "\"MASTER\" TEXT," + // 11: master
                "\"LEVEL\" INTEGER NOT NULL ," + // 12: level
                "\"IS_SHOW_IN_ALL\" INTEGER NOT NULL ," + // 13: isShowInAll
                "\"CREATE_DATE\" TEXT," + // 14: createDate
                "\"UPDATE_DATE\" TEXT," + // 15: updateDate
                "\"PUBLIC1\" INTEGER NOT NULL ," + // 16: public1
                "\"PUBLIC2\" TEXT);"); // 17: public2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not present makes SQLite raise an error.
        // With true it is a no-op.
        String sql = new StringBuilder("DROP TABLE ")
                .append(ifExists ? "IF EXISTS " : "")
                .append("\"DETAILED_LIST\"")
                .toString();
        db.execSQL(sql);
    }

    /**
     * Statement parameters are 1-based while Property ordinals are 0-based, so the column with
     * ordinal n binds at index n + 1. For example, NAME has ordinal 4 and binds at 5. Primitive
     * fields are always bound, which keeps the NOT NULL INTEGER columns filled. String fields are
     * bound only when non-null and otherwise stay NULL.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, DetailedList entity) {
        // Null strings are skipped, so clearing first keeps a reused statement from carrying the
        // previous entity's values. getUuid() turns a null uuid into "", so the key is always bound.
        stmt.clearBindings();

        String uuid = entity.getUuid();
        // If this slot were left unbound, UUID would receive NULL, and the NOT NULL PRIMARY KEY
        // column would reject the row.
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
        stmt.bindLong(2, entity.getDataStatus());
        // id is a primitive long, so index 3 is bound on every call even when the value is 0.
        stmt.bindLong(3, entity.getId());

        String userGuid = entity.getUserGuid();
        if (userGuid != null) {
            stmt.bindString(4, userGuid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String colorHex = entity.getColorHex();
        if (colorHex != null) {
            stmt.bindString(6, colorHex);
        }

        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(7, sort);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(8, parentId);
        }
        // isFolder and isShare are ints widened to long for bindLong. They fill indexes 9 and 10,
        // which are ordinals 8 and 9.
        stmt.bindLong(9, entity.getIsFolder());
        stmt.bindLong(10, entity.getIsShare());

        String shareCode = entity.getShareCode();
        if (shareCode != null) {
            stmt.bindString(11, shareCode);
        }

        String master = entity.getMaster();
        if (master != null) {
            stmt.bindString(12, master);
        }
        stmt.bindLong(13, entity.getLevel());
        stmt.bindLong(14, entity.getIsShowInAll());

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(15, createDate);
        }

        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(16, updateDate);
        }
        // public1 takes index 17 and public2 takes the last index, 18. The statement must
        // therefore have exactly 18 placeholders.
        stmt.bindLong(17, entity.getPublic1());

        String public2 = entity.getPublic2();
        if (public2 != null) {
            stmt.bindString(18, public2);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DetailedList entity) {
        // Same bindings as the DatabaseStatement overload; the two must change together.
        stmt.clearBindings();

        // This slot feeds UUID, which is NOT NULL, so a row whose key is left unbound here fails
        // just as it would in the other overload.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
        stmt.bindLong(2, entity.getDataStatus());
        stmt.bindLong(3, entity.getId());

        String userGuid = entity.getUserGuid();
        if (userGuid != null) {
            stmt.bindString(4, userGuid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String colorHex = entity.getColorHex();
        if (colorHex != null) {
            stmt.bindString(6, colorHex);
        }

        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(7, sort);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(8, parentId);
        }
        stmt.bindLong(9, entity.getIsFolder());
        stmt.bindLong(10, entity.getIsShare());

        String shareCode = entity.getShareCode();
        if (shareCode != null) {
            stmt.bindString(11, shareCode);
        }

        String master = entity.getMaster();
        if (master != null) {
            stmt.bindString(12, master);
        }
        stmt.bindLong(13, entity.getLevel());
        stmt.bindLong(14, entity.getIsShowInAll());

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(15, createDate);
        }

        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(16, updateDate);
        }
        stmt.bindLong(17, entity.getPublic1());

        String public2 = entity.getPublic2();
        if (public2 != null) {
            stmt.bindString(18, public2);
        }
    }

    /**
     * offset is the cursor column where this entity's columns begin, which is 0 for a plain query
     * of this table. Only that first column is read, and a NULL cell becomes a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Each TEXT column is checked with isNull first, so a NULL cell becomes a Java null instead of
     * whatever getString returns. INTEGER columns are read directly with getInt or getLong, which
     * relies on their NOT NULL constraints. The argument order must follow the column order:
     * ordinal 0 is uuid and ordinal 17 is public2.
     */
    @Override
    public DetailedList readEntity(Cursor cursor, int offset) {
        // The constructor stores the dates raw. The in-place readEntity below goes through the
        // setters, which normalize them.
        DetailedList entity = new DetailedList( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
            cursor.getInt(offset + 1), // dataStatus
            cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userGuid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // colorHex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sort
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // parentId
            cursor.getInt(offset + 8), // isFolder
            cursor.getInt(offset + 9), // isShare
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // shareCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // master
            cursor.getInt(offset + 12), // level
            cursor.getInt(offset + 13), // isShowInAll
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // createDate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // updateDate
            cursor.getInt(offset + 16), // public1
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // public2
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing object from the row, in the same column order as the
     * constructor call above. An entity can therefore be refreshed without allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, DetailedList entity, int offset) {
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDataStatus(cursor.getInt(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
        entity.setUserGuid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setColorHex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSort(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParentId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsFolder(cursor.getInt(offset + 8));
        entity.setIsShare(cursor.getInt(offset + 9));
        entity.setShareCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMaster(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLevel(cursor.getInt(offset + 12));
        entity.setIsShowInAll(cursor.getInt(offset + 13));
        entity.setCreateDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUpdateDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPublic1(cursor.getInt(offset + 16));
        entity.setPublic2(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    /**
     * The table is not declared WITHOUT ROWID, so SQLite still assigns an internal rowid. The
     * entity is left untouched and its uuid is returned as the key.
     */
    @Override
    public final String updateKeyAfterInsert(DetailedList entity, long rowId) {
        // The key is the uuid, so the SQLite rowId is ignored.
        return entity.getUuid();
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(DetailedList entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * The entity must be non-null, because it is dereferenced without a check.
     */
    @Override
    public boolean hasKey(DetailedList entity) {
        // getUuid() never returns null, so every entity counts as keyed.
        return entity.getUuid() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
