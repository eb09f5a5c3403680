/*
 * Gives per-session access to CsvSaveBeanDao. The constructor takes the master's shared config for
 * that DAO and clones it, so this session gets its own identity scope of the requested type. It
 * then builds the DAO on that config and registers it for CsvSaveBean.
 */
package com.dev.module.course.play.java.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.dev.module.course.play.java.bean.CsvSaveBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig csvSaveBeanDaoConfig;

    private final CsvSaveBeanDao csvSaveBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps one session's identity cache from being shared with other sessions built
        // from the same map.
        csvSaveBeanDaoConfig = daoConfigMap.get(CsvSaveBeanDao.class).clone();
        csvSaveBeanDaoConfig.initIdentityScope(type);

        csvSaveBeanDao = new CsvSaveBeanDao(csvSaveBeanDaoConfig, this);

        registerDao(CsvSaveBean.class, csvSaveBeanDao);
    }

    public CsvSaveBeanDao getCsvSaveBeanDao() {
        return csvSaveBeanDao;
    }

}
