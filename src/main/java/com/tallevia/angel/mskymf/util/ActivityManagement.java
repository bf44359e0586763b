/*
 * Keeps one process-wide list of activities so the app can be shut down with a single call.
 * Screens register through addActivity on the lazily created instance. exit calls finish on every
 * non-null entry and then kills the current process.
 */
package com.tallevia.angel.mskymf.util;

import android.app.Activity;
import android.app.Application;
import android.os.Process;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityManagement extends Application {
  private static ActivityManagement instance;

  private List<Activity> activities = new LinkedList<Activity>();

  private ActivityManagement() {
  }

  public static ActivityManagement getInstance() {
    if (instance == null) {
      instance = new ActivityManagement();
    }
    return instance;
  }

  public final void addActivity(Activity activity) {
    activities.add(activity);
  }

  public final void exit() {
    Iterator<Activity> iterator = activities.iterator();
    while (iterator.hasNext()) {
      Activity activity = iterator.next();
      if (activity != null)
        activity.finish();
    }
    Process.killProcess(Process.myPid());
  }
}
