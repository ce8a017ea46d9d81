/*
 * Sets up the greenDAO database at schema version 2. It registers the six DAO classes so their
 * configs exist before a session is made, creates or drops all six tables together, and supplies
 * open helpers that build the schema. DevOpenHelper upgrades by dropping every table and
 * recreating them empty, so any stored rows are lost. newDevSession wires that helper to a fresh
 * session.
 */
package com.drasatro.zhiliao.data.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to both the open helper and the base class; raising it makes a database opened
     * through DevOpenHelper run onUpgrade on next open.
     */
    public static final int SCHEMA_VERSION = 2;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ChildEventDao.createTable(db, ifNotExists);
        DetailedListDao.createTable(db, ifNotExists);
        EnclosureDao.createTable(db, ifNotExists);
        EventDao.createTable(db, ifNotExists);
        RemindDao.createTable(db, ifNotExists);
        WidgetBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        ChildEventDao.dropTable(db, ifExists);
        DetailedListDao.dropTable(db, ifExists);
        EnclosureDao.dropTable(db, ifExists);
        EventDao.dropTable(db, ifExists);
        RemindDao.dropTable(db, ifExists);
        WidgetBeanDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Runs when the database file is new; ifNotExists is false because no tables exist yet.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, triggering onCreate or onUpgrade as needed
        // before the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so a table missing from the old schema does not make the drop fail
            // before onCreate rebuilds all six.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps a raw SQLiteDatabase in StandardDatabase so both constructors share the Database-based
     * setup.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which newSession hands to DaoSession; a DAO not
        // registered here gets no config.
        registerDaoClass(ChildEventDao.class);
        registerDaoClass(DetailedListDao.class);
        registerDaoClass(EnclosureDao.class);
        registerDaoClass(EventDao.class);
        registerDaoClass(RemindDao.class);
        registerDaoClass(WidgetBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses the Session identity scope, so an entity loaded twice in one
        // session returns the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
