/*
 * Keeps common routes in a local CommonRouteDb. Each route is stored as a FourStringBean holding a
 * user code, depart code, arrive code and the time the bean was built. Every write goes through
 * buildRoute, which checks the two codes and shows a toast for the first blank one. A blank code
 * therefore means no database write and a false result. Each public method opens its own database
 * object and closes it before returning.
 */
package com.tallevia.angel.mskymf.account;

import android.widget.Toast;

import com.tallevia.angel.mskymf.activity.MskyComActivity;
import com.tallevia.angel.mskymf.db.CommonRouteDb;
import com.tallevia.angel.mskymf.domain.FourStringBean;
import com.tallevia.angel.mskymf.util.DateUtils;
import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 航线业务处理类
 * 
 */
public final class RouteStore {
	private MskyComActivity mActivity;

	public RouteStore(MskyComActivity activity) {
		mActivity = activity;
	}

	public final List listRoutes() {
		CommonRouteDb commonRouteDb = new CommonRouteDb(mActivity);
		List routes = commonRouteDb
				.getAllRoutes();
		commonRouteDb.close();
		return routes;
	}

	public final boolean saveRoute(String departCode, String arriveCode) {
		boolean success = false;
		FourStringBean bean = buildRoute(departCode, arriveCode);
		if (bean == null) {
		} else {
			CommonRouteDb commonRouteDb = new CommonRouteDb(mActivity);
			success = commonRouteDb.saveRoute(bean);
			commonRouteDb.close();
		}
		return success;
	}

	public final boolean updateRoute(String currentUserCode, String departCode,
			String arriveCode) {
		boolean success = false;
		FourStringBean newData = null;
		do {
			// The do/while(false) is a block that break can leave; a blank code leaves before the
			// database is opened.
			newData = buildRoute(departCode, arriveCode);
			if (newData == null) {
				break;
			}
			CommonRouteDb commonRouteDb = new CommonRouteDb(mActivity);
			// The lookup uses the currentUserCode argument, while the bean from buildRoute always
			// carries "username" as its first field.
			List bean = commonRouteDb.getRoutesByUsername(currentUserCode);
			Iterator it = bean.iterator();
			while (it.hasNext()) {
				FourStringBean b = (FourStringBean) it.next();
				// A route the user already has counts as success without any write. Depart and
				// arrive codes are compared ignoring case. Otherwise the new route is saved, and
				// success is what saveRoute returns.
				if (departCode.equalsIgnoreCase(b.getSecond())
						&& arriveCode.equalsIgnoreCase(b.getThird())) {
					success = true;
					break;
				}
			}
			if (!success) {
				success = commonRouteDb.saveRoute(newData);
			}
			commonRouteDb.close();
		} while (false);
		return success;
	}

	public final boolean replaceRoute(String departCode, String arriveCode,
			String departCode0, String arriveCode0) {
		boolean success = false;
		// Both pairs are built before anything changes: the first is the route to remove and the
		// second the one to add. For example, ("PEK","SHA","PEK","CAN") removes PEK-SHA and then
		// saves PEK-CAN. A blank code in both pairs can show two toasts.
		FourStringBean oldBean = buildRoute(departCode, arriveCode);
		FourStringBean newBean = buildRoute(departCode0, arriveCode0);
		// The database is opened and closed even when a blank code makes both steps skip.
		CommonRouteDb commonRouteDb = new CommonRouteDb(mActivity);
		if (oldBean != null && newBean != null) {
			success = commonRouteDb.deleteRoute(oldBean);
			// The save runs only if the delete reported success. A failed save after a successful
			// delete returns false, with the old route already gone.
			if (success) {
				success = commonRouteDb
						.saveRoute(newBean);
			}
		}
		commonRouteDb.close();
		return success;
	}

	public final boolean deleteRoute(String departCode, String arriveCode) {
		boolean success = false;
		FourStringBean bean = buildRoute(departCode, arriveCode);
		if (bean == null) {
		} else {
			CommonRouteDb commonRouteDb = new CommonRouteDb(mActivity);
			success = commonRouteDb.deleteRoute(bean);
			commonRouteDb.close();
		}
		return success;
	}

	private FourStringBean buildRoute(String departCode, String arriveCode) {
		FourStringBean bean = null;
		// This value is fixed to "username", so the blank check never breaks; only the two code
		// checks can yield null.
		String currentUserCode = "username";
		do {
			if (SecurityUtils.isBlank(currentUserCode)) {
				break;
			}
			if (SecurityUtils.isBlank(departCode)) {
				// The depart code is checked first, so with both codes blank only this toast
				// appears.
				Toast.makeText(mActivity, "出发站不能为空！", Toast.LENGTH_SHORT).show();
				break;
			}
			if (SecurityUtils.isBlank(arriveCode)) {
				Toast.makeText(mActivity, "到达站不能为空！", Toast.LENGTH_SHORT).show();
				break;
			}
			bean = new FourStringBean();
			bean.setFirst(currentUserCode);
			bean.setSecond(departCode);
			bean.setThird(arriveCode);
			// The fourth field records when the bean was built, in DateUtils's format.
			bean.setFourth(DateUtils
					.formatDate(DateUtils.now()));
		} while (false);
		return bean;
	}
}
