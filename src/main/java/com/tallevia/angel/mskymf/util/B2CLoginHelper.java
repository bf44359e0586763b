/*
 * Decides whether the user must sign in and opens the automatic sign-in screen, using the stored
 * user from UserService and the idle timer in HttpSettings.
 */
package com.tallevia.angel.mskymf.util;

import android.content.Intent;

import com.tallevia.angel.mskymf.account.UserService;
import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.activity.accountmanager.AutoB2CLoginActivity;

public final class B2CLoginHelper {

    public static boolean isLoggedIn(MskyComActivity activity) {
        return new UserService(activity).getLoggedInUser() != null;
    }

    public static void startLogin(MskyComActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AutoB2CLoginActivity.class);
        // Request code 100 marks a first login and 101 a relogin, so the calling activity can tell
        // the two apart when the result comes back.
        activity.startActivityForResult(intent, 100);
    }

    public static void startRelogin(MskyComActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AutoB2CLoginActivity.class);
        activity.startActivityForResult(intent, 101);
    }

    public static boolean needsLogin(MskyComActivity activity) {
        boolean result = false;

        if (isLoggedIn(activity) == false) {
            result = true;
        } else {
            // isExpired also restarts the idle timer, so an expired user is logged out here and
            // the next check starts a fresh period.
            result = HttpSettings.getInstance().isExpired();
            if (result) {
                new UserService(activity).logout();
            }
        }

        return result;
    }

}
