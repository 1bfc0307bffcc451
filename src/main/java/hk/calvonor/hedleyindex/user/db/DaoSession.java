package hk.calvonor.hedleyindex.user.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the HIUserDao of one DaoMaster. The dao is registered for HIUser, so the generic
 * insert/update/delete of AbstractDaoSession reach it.
 */
public class DaoSession extends AbstractDaoSession {

    private final HIUserDao hIUserDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        DaoConfig hIUserDaoConfig = daoConfigMap.get(HIUserDao.class).clone();
        hIUserDaoConfig.initIdentityScope(type);

        hIUserDao = new HIUserDao(hIUserDaoConfig, this);

        registerDao(HIUser.class, hIUserDao);
    }

    public HIUserDao getHIUserDao() {
        return hIUserDao;
    }
}
