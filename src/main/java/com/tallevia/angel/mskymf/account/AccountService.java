/*
 * Wraps LogonConfigDb for keyed account configuration. Each method opens its own database helper,
 * does one read, write or delete, closes it and returns the result, so no connection is held
 * between calls and no call order is needed beyond constructing the service with the activity.
 */
package com.tallevia.angel.mskymf.account;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.db.LogonConfigDb;
import com.tallevia.angel.mskymf.domain.FiveFieldBean;

/**
 * 账户服务，本地账户配置的读取、保存、登录态维护与清除。
 */
public final class AccountService {

    /**
     * Context handed to each LogonConfigDb; the service keeps no other state.
     */
    private MskyComActivity activity;

    public AccountService(MskyComActivity activity) {
        this.activity = activity;
    }

    /**
     * 读取指定 key 的本地账户配置，不存在则返回默认值（三个字段为 "0"）。
     *
     * @param key 配置键
     * @return 五字段配置实体
     */
    public final FiveFieldBean loadAccount(String key) {
        LogonConfigDb db = new LogonConfigDb(activity);
        FiveFieldBean data = db.getConfig(key);
        // A missing key yields a fresh bean with the first three fields set to "0". The other two
        // keep whatever FiveFieldBean defaults to, so callers never receive null.
        if (data == null) {
            data = new FiveFieldBean();
            data.setFirst("0");
            data.setSecond("0");
            data.setThird("0");
        }
        db.close();
        return data;
    }

    /**
     * 保存账户配置，先按 fifth 清除旧配置再写入新值。
     *
     * @param data 五字段配置实体
     */
    public final void saveAccount(FiveFieldBean data) {
        LogonConfigDb db = new LogonConfigDb(activity);
        // The fifth field acts as the record key. Deleting by it first keeps a single row per key
        // when the same account is saved again.
        db.deleteConfig(data.getFifth());
        db.saveConfig(data);
        db.close();
    }

    /**
     * 标记登录态为已登出（B2C_IS_LOGON 置 "0"）。
     *
     * @return 是否更新成功
     */
    public final boolean markLoggedOut() {
        LogonConfigDb db = new LogonConfigDb(activity);
        // Returns the database's result, so false means no row was updated.
        boolean b = db.updateConfigValue("B2C_IS_LOGON", "0");
        db.close();
        return b;
    }

    /**
     * 按 key 清除本地账户配置。
     *
     * @param key 配置键
     * @return 是否清除成功
     */
    public final boolean clearAccount(String key) {
        LogonConfigDb db = new LogonConfigDb(activity);
        boolean b = db.deleteConfig(key);
        db.close();
        return b;
    }
}
