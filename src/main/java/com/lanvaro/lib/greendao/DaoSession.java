/*
 * Gives per-session access to GameProfileDao. The constructor clones the master's config so this
 * session gets its own identity scope of the chosen type, then registers the DAO for the
 * GameProfile entity. clear empties only that scope, so later loads read fresh objects from the
 * database.
 */
package com.lanvaro.lib.greendao;

import java.util.Map;

import com.lanvaro.lib.db.GameProfile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig gameProfileDaoConfig;

    private final GameProfileDao gameProfileDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity cache out of the shared map, so sessions never see each
        // other's cached entities.
        gameProfileDaoConfig = daoConfigMap.get(GameProfileDao.class).clone();
        gameProfileDaoConfig.initIdentityScope(type);

        gameProfileDao = new GameProfileDao(gameProfileDaoConfig, this);

        registerDao(GameProfile.class, gameProfileDao);
    }
    
    public void clear() {
        gameProfileDaoConfig.clearIdentityScope();
    }

    public GameProfileDao getGameProfileDao() {
        return gameProfileDao;
    }

}
