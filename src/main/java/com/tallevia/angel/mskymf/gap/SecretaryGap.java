/*
 * Connects to a SecretaryWebActivity. Two getters return its bulletin list and bulletin detail as
 * strings, and goBulletinDetail asks it to open the page at the given URL.
 */
package com.tallevia.angel.mskymf.gap;

import com.tallevia.angel.mskymf.activity.secretary.SecretaryWebActivity;

public class SecretaryGap {
    private SecretaryWebActivity activity;
    
    public SecretaryGap(SecretaryWebActivity activity) {
        this.activity = activity;
    }
    
    public String getBulletinListData() {
        return activity.getBulletinData();
    }
    
    public void goBulletinDetail(String url) {
        activity.openDetail(url);
    }
    
    public String loadBulletinDetailData() {
        return activity.getBulletinDetail();
    }
    
}
