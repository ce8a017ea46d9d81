/*
 * Opens the greenDAO database under the given name; on a schema version change it only adds the
 * tables that do not exist yet, so rows already stored stay where they are.
 */
package com.drasatro.zhiliao.data.greendao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app database. Unlike DaoMaster.DevOpenHelper, an upgrade keeps the stored rows.
 */
public class ZLDBOpenHelper extends DaoMaster.OpenHelper {

    /**
     * name is the database name handed on to DaoMaster.OpenHelper.
     */
    public ZLDBOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Only tables missing from the old schema are created. Existing tables keep their columns
        // and rows.
        DaoMaster.createAllTables(db, true);
    }
}
