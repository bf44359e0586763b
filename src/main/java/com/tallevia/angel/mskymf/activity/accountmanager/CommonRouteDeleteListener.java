/*
 * Deletes the route at activity.deleteIndex from the route store, keyed by the route's second and
 * third fields. A toast shows the outcome, and on success the screen reloads.
 */
package com.tallevia.angel.mskymf.activity.accountmanager;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tallevia.angel.mskymf.domain.FourStringBean;
import com.tallevia.angel.mskymf.account.RouteStore;

final class CommonRouteDeleteListener implements DialogInterface.OnClickListener {

    private CommonRouteWebActivity activity;

    CommonRouteDeleteListener(CommonRouteWebActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        RouteStore routeStore = new RouteStore(activity);
        // deleteIndex must be set to a valid index into routes before the dialog is confirmed.
        FourStringBean route = activity.routes.get(activity.deleteIndex);
        if (routeStore.deleteRoute(route.getSecond(), route.getThird())) {
            Toast.makeText(activity, "删除成功！", Toast.LENGTH_SHORT).show();
            // onResume is called directly to rebuild the list from the store after the delete.
            activity.onResume();
        } else {
            Toast.makeText(activity, "删除失败！", Toast.LENGTH_SHORT).show();
        }
    }

}
