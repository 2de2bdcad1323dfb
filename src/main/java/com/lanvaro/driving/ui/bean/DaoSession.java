/*
 * A greenDAO session that owns the one ProfileEntityDao and registers it for ProfileEntity. The
 * constructor copies the shared DAO config, gives the copy its own identity scope, and then builds
 * the DAO on it. Calling clear() empties the cached entities in that scope.
 */
package com.lanvaro.driving.ui.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig profileEntityDaoConfig;

    private final ProfileEntityDao profileEntityDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same config map.
        profileEntityDaoConfig = daoConfigMap.get(ProfileEntityDao.class).clone();
        profileEntityDaoConfig.initIdentityScope(type);

        profileEntityDao = new ProfileEntityDao(profileEntityDaoConfig, this);

        registerDao(ProfileEntity.class, profileEntityDao);
    }
    
    public void clear() {
        profileEntityDaoConfig.clearIdentityScope();
    }

    public ProfileEntityDao getProfileEntityDao() {
        return profileEntityDao;
    }

}
