/*
 * Wraps LogonHistoryDb for saved logons. Each method opens the database, performs one operation,
 * closes it and returns the result, so no connection stays open between calls.
 */
package com.tallevia.angel.mskymf.account;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.db.LogonHistoryDb;
import com.tallevia.angel.mskymf.domain.NineFieldBean;

import java.util.List;

public final class UserStore {
    private MskyComActivity activity;

    public UserStore(MskyComActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the most recent logon as LogonHistoryDb picks it. UserService relies on this when no
     * user name is set.
     */
    public final NineFieldBean getUser() {
        LogonHistoryDb db = new LogonHistoryDb(activity);
        NineFieldBean userBean = db.getLatestLogon();
        db.close();
        return userBean;

    }

    /**
     * Returns the saved logon for that user name as LogonHistoryDb finds it.
     */
    public final NineFieldBean getUserByName(String name) {
        LogonHistoryDb db = new LogonHistoryDb(activity);
        NineFieldBean userBean = db.getLogonByUsername(name);
        db.close();
        return userBean;

    }

    public final boolean saveUser(NineFieldBean b2CLogonBean) {
        LogonHistoryDb db = new LogonHistoryDb(activity);
        boolean ret = db.saveLogon(b2CLogonBean);
        db.close();
        return ret;
    }

    public final List getAllUsers() {
        LogonHistoryDb db = new LogonHistoryDb(activity);
        List beanList = db.getAllLogons();
        db.close();
        return beanList;

    }

    public final boolean deleteUserByName(String username) {
        LogonHistoryDb db = new LogonHistoryDb(activity);
        boolean ret = db.deleteLogon(username);
        db.close();
        return ret;

    }

    public final boolean updateUser(NineFieldBean b2CLogonBean) {
        LogonHistoryDb db = new LogonHistoryDb(activity);
        boolean ret = db.updateLogon(b2CLogonBean);
        db.close();
        return ret;
    }

    /**
     * Deletes the logon whose user name is the bean's first field, then saves the bean. Nothing is
     * returned, so the caller cannot tell whether the delete or the save took effect.
     */
    public final void replaceUser(NineFieldBean b2CLogonBean) {
        LogonHistoryDb db = new LogonHistoryDb(activity);
        db.deleteLogon(b2CLogonBean.getFirst());
        db.saveLogon(b2CLogonBean);
        db.close();
    }
}
