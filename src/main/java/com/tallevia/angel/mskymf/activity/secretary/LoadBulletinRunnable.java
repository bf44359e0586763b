/*
 * Pushes the activity's bulletinData into the loaded page by running loadData('...'). Backslashes
 * are escaped first, so the backslashes added for quotes, newlines and carriage returns are not
 * doubled again.
 */
package com.tallevia.angel.mskymf.activity.secretary;

final class LoadBulletinRunnable implements Runnable {
    private BulletinWebActivity activity;

    LoadBulletinRunnable(final BulletinWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 转义后放入单引号的 JS 字符串
        String data = activity.bulletinData == null ? null : activity.bulletinData
                .replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        activity.webView.loadUrl("javascript:loadData('" + data
                + "')");
    }
}
