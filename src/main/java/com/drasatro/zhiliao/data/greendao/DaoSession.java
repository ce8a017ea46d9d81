/*
 * Builds one greenDAO session over a database. For each of the six entity types it clones that
 * DAO's config from the given map, gives the copy an identity scope of the requested type, creates
 * the DAO with this session and registers it under its entity class. The getters return these
 * DAOs, and clear empties all six identity scopes at once. The map must hold a config for every
 * DAO class, or the constructor fails on the first missing one.
 */
package com.drasatro.zhiliao.data.greendao;

import java.util.Map;

import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Enclosure;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.Remind;
import com.drasatro.zhiliao.data.model.WidgetBean;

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

    /**
     * The config copies are kept so that clear can reach each DAO's identity scope after
     * construction.
     */
    private final DaoConfig childEventDaoConfig;
    private final DaoConfig detailedListDaoConfig;
    private final DaoConfig enclosureDaoConfig;
    private final DaoConfig eventDaoConfig;
    private final DaoConfig remindDaoConfig;
    private final DaoConfig widgetBeanDaoConfig;

    /**
     * One DAO for each entity, fixed for the session's lifetime, and the getters return these same
     * instances.
     */
    private final ChildEventDao childEventDao;
    private final DetailedListDao detailedListDao;
    private final EnclosureDao enclosureDao;
    private final EventDao eventDao;
    private final RemindDao remindDao;
    private final WidgetBeanDao widgetBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Passes the database to the base session.
        super(db);

        // Each session works on its own copy of the master's configs, so identity scopes are not
        // shared between sessions.
        childEventDaoConfig = daoConfigMap.get(ChildEventDao.class).clone();
        // The scope type decides whether this config copy caches loaded entities by key.
        // IdentityScopeType.Session keeps such a cache, and None keeps none.
        childEventDaoConfig.initIdentityScope(type);

        detailedListDaoConfig = daoConfigMap.get(DetailedListDao.class).clone();
        detailedListDaoConfig.initIdentityScope(type);

        enclosureDaoConfig = daoConfigMap.get(EnclosureDao.class).clone();
        enclosureDaoConfig.initIdentityScope(type);

        eventDaoConfig = daoConfigMap.get(EventDao.class).clone();
        eventDaoConfig.initIdentityScope(type);

        remindDaoConfig = daoConfigMap.get(RemindDao.class).clone();
        remindDaoConfig.initIdentityScope(type);

        widgetBeanDaoConfig = daoConfigMap.get(WidgetBeanDao.class).clone();
        widgetBeanDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its scope, and each gets this session
        // so it can reach the other DAOs.
        childEventDao = new ChildEventDao(childEventDaoConfig, this);
        detailedListDao = new DetailedListDao(detailedListDaoConfig, this);
        enclosureDao = new EnclosureDao(enclosureDaoConfig, this);
        eventDao = new EventDao(eventDaoConfig, this);
        remindDao = new RemindDao(remindDaoConfig, this);
        widgetBeanDao = new WidgetBeanDao(widgetBeanDaoConfig, this);

        // registerDao lets the base session's generic entity methods find the DAO for an entity's
        // class. An entity type not registered here has no DAO in this session.
        registerDao(ChildEvent.class, childEventDao);
        registerDao(DetailedList.class, detailedListDao);
        registerDao(Enclosure.class, enclosureDao);
        registerDao(Event.class, eventDao);
        registerDao(Remind.class, remindDao);
        registerDao(WidgetBean.class, widgetBeanDao);
    }
    
    /**
     * Empties the identity scopes of all DAOs, so later loads read fresh objects from the
     * database.
     */
    public void clear() {
        // Only the caches forget their objects. Objects that callers already hold keep their
        // values, and a later load builds new instances.
        childEventDaoConfig.clearIdentityScope();
        detailedListDaoConfig.clearIdentityScope();
        enclosureDaoConfig.clearIdentityScope();
        eventDaoConfig.clearIdentityScope();
        remindDaoConfig.clearIdentityScope();
        widgetBeanDaoConfig.clearIdentityScope();
    }

    public ChildEventDao getChildEventDao() {
        return childEventDao;
    }

    public DetailedListDao getDetailedListDao() {
        return detailedListDao;
    }

    public EnclosureDao getEnclosureDao() {
        return enclosureDao;
    }

    public EventDao getEventDao() {
        return eventDao;
    }

    public RemindDao getRemindDao() {
        return remindDao;
    }

    public WidgetBeanDao getWidgetBeanDao() {
        return widgetBeanDao;
    }

}
