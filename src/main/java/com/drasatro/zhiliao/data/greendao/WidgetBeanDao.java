/*
 * Maps WidgetBean objects to rows of the WIDGET_BEAN table for greenDAO's AbstractDao. Unlike the
 * string-keyed DAOs in this package, the key is a Long held in the SQLite-assigned _id column.
 * Binding and reading go straight to the bean's fields rather than through getters or setters. On
 * insert, a null id leaves the key to SQLite, and updateKeyAfterInsert copies the assigned rowid
 * back into the bean so later updates and deletes can find the row. Column positions are repeated
 * across Properties, createTable, both bindValues overloads and both readers.
 */
package com.drasatro.zhiliao.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drasatro.zhiliao.data.model.WidgetBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WIDGET_BEAN".
*/
public class WidgetBeanDao extends AbstractDao<WidgetBean, Long> {

    /**
     * Must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "WIDGET_BEAN";

    /**
     * Properties of entity WidgetBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named "_id" in lowercase, unlike the upper-case columns. The Long
         * wrapper lets a null id mark a bean that has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AppId = new Property(1, String.class, "appId", false, "APP_ID");
        /**
         * widgetId, widgetType and page are primitive ints on NOT NULL columns, so they are always
         * written and read.
         */
        public final static Property WidgetId = new Property(2, int.class, "widgetId", false, "WIDGET_ID");
        public final static Property WidgetType = new Property(3, int.class, "widgetType", false, "WIDGET_TYPE");
        public final static Property Data = new Property(4, String.class, "data", false, "DATA");
        public final static Property DetailFilter = new Property(5, String.class, "detailFilter", false, "DETAIL_FILTER");
        public final static Property Guid = new Property(6, String.class, "guid", false, "GUID");
        public final static Property Page = new Property(7, int.class, "page", false, "PAGE");
    }

    public WidgetBeanDao(DaoConfig config) {
        super(config);
    }

    public WidgetBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "_id" is an AUTOINCREMENT key: inserting with a null id lets SQLite assign the next
        // one.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is an INTEGER PRIMARY KEY, it aliases SQLite's rowid. AUTOINCREMENT also
        // keeps ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"WIDGET_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APP_ID\" TEXT," + // 1: appId
                "\"WIDGET_ID\" INTEGER NOT NULL ," + // 2: widgetId
                "\"WIDGET_TYPE\" INTEGER NOT NULL ," + // 3: widgetType
                "\"DATA\" TEXT," + // 4: data
                "\"DETAIL_FILTER\" TEXT," + // 5: detailFilter
                "\"GUID\" TEXT," + // 6: guid
                "\"PAGE\" INTEGER NOT NULL );"); // 7: page
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error.
        String sql = new StringBuilder("DROP TABLE ")
                .append(ifExists ? "IF EXISTS " : "")
                .append("\"WIDGET_BEAN\"")
                .toString();
        db.execSQL(sql);
    }

    /**
     * Index n + 1 carries the property with ordinal n. For example, GUID (ordinal 6) binds at 7
     * and PAGE binds at 8. Null strings are skipped and stay NULL.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, WidgetBean entity) {
        // A null id leaves parameter 1 NULL, so SQLite assigns the key.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            // The Long is unboxed only inside the null check, so a new bean never triggers an
            // unboxing NullPointerException here.
            stmt.bindLong(1, id);
        }

        String appId = entity.appId;
        if (appId != null) {
            stmt.bindString(2, appId);
        }
        // Primitive fields are bound unconditionally, so indexes 3, 4 and 8 are always set.
        stmt.bindLong(3, entity.widgetId);
        stmt.bindLong(4, entity.widgetType);

        String data = entity.data;
        if (data != null) {
            stmt.bindString(5, data);
        }

        String detailFilter = entity.detailFilter;
        if (detailFilter != null) {
            stmt.bindString(6, detailFilter);
        }

        String guid = entity.guid;
        if (guid != null) {
            stmt.bindString(7, guid);
        }
        stmt.bindLong(8, entity.page);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WidgetBean entity) {
        // Same bindings as the DatabaseStatement overload; the two must change together.
        stmt.clearBindings();

        // Same null guard as the other overload: a null id leaves index 1 NULL for SQLite to fill.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String appId = entity.appId;
        if (appId != null) {
            stmt.bindString(2, appId);
        }
        stmt.bindLong(3, entity.widgetId);
        stmt.bindLong(4, entity.widgetType);

        String data = entity.data;
        if (data != null) {
            stmt.bindString(5, data);
        }

        String detailFilter = entity.detailFilter;
        if (detailFilter != null) {
            stmt.bindString(6, detailFilter);
        }

        String guid = entity.guid;
        if (guid != null) {
            stmt.bindString(7, guid);
        }
        stmt.bindLong(8, entity.page);
    }

    /**
     * Reads the _id column with getLong, and a NULL cell becomes a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * The id is boxed only when the cell is not NULL. Text columns become Java null when NULL, and
     * the int columns are read directly in column order.
     */
    @Override
    public WidgetBean readEntity(Cursor cursor, int offset) {
        WidgetBean entity = new WidgetBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appId
            cursor.getInt(offset + 2), // widgetId
            cursor.getInt(offset + 3), // widgetType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // data
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // detailFilter
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // guid
            cursor.getInt(offset + 7) // page
        );
        return entity;
    }

    /**
     * Writes the bean's fields directly instead of allocating a new bean, in the same order as the
     * constructor call above.
     */
    @Override
    public void readEntity(Cursor cursor, WidgetBean entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.appId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.widgetId = cursor.getInt(offset + 2);
        entity.widgetType = cursor.getInt(offset + 3);
        entity.data = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.detailFilter = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.guid = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.page = cursor.getInt(offset + 7);
    }

    /**
     * For example, inserting a bean whose id is null gets rowid 5 from SQLite. The bean's id
     * becomes 5 and 5 is returned as its key. Because _id aliases the rowid, this is the same
     * value stored in the row.
     */
    @Override
    public final Long updateKeyAfterInsert(WidgetBean entity, long rowId) {
        // Writes the key SQLite assigned back into the entity.
        entity.id = rowId;
        return rowId;
    }

    /**
     * Returns null both for a null entity and for a bean not yet inserted.
     */
    @Override
    public Long getKey(WidgetBean entity) {
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /**
     * The entity itself must be non-null, because it is dereferenced without a check.
     */
    @Override
    public boolean hasKey(WidgetBean entity) {
        // A bean that was never inserted has a null id.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
