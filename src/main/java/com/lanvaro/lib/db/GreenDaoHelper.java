package com.lanvaro.lib.db;

import android.content.Context;

import com.lanvaro.lib.greendao.DaoMaster;
import com.lanvaro.lib.greendao.DaoSession;

/**
 * Opens the app's database once per process start and keeps its session.
 */
public class GreenDaoHelper {
    public static final GreenDaoHelper instance = new GreenDaoHelper();

    /**
     * The file used by {@link #init(Context)}.
     */
    public static final String DEFAULT_DB_NAME = "lanvaro.db";

    private DaoSession daoSession;

    private GreenDaoHelper() {
    }

    public void init(Context context) {
        init(context, DEFAULT_DB_NAME);
    }

    public void init(Context context, String dbName) {
        DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), dbName);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
