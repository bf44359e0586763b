/*
 * Sends a request body to a path on the configured server and routes the outcome through a fresh
 * ResultHandler, which later calls back the listener stored here. setListener must be called
 * before sending, because the handler reads the listener from this sender when a text response
 * arrives.
 */
package com.tallevia.angel.mskymf.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

public final class RequestSender {
  private ProgressDialog progressDialog;

  private ResultCallback listener;

  private Activity activity;

  public RequestSender(Activity activity) {
    this.activity = activity;
  }

  public Activity getActivity() {
    return activity;
  }

  public void setListener(ResultCallback listener) {
    this.listener = listener;
  }

  public void sendRequest(String url, String request, String title) {
    sendRequestWithDialog(url, request, title, true);
  }

  public void sendRequestWithDialog(String url, String request, String title,
      boolean show) {
    // Each request gets its own handler, which keeps a reference back to this sender for the
    // activity and the listener.
    ResultHandler handler = new ResultHandler();
    handler.setSender(this);

    if (show) {
      progressDialog = new ProgressDialog(activity);
      progressDialog.setTitle("Connect to Server...");
      progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      progressDialog.setMax(100);
      progressDialog.setTitle(title);
      handler.setProgressDialog(progressDialog);
    }

    String req = null;
    try {
      req = SecurityUtils.encryptDes(activity, request);
    } catch (Exception ex) {
      Log.e("MskyGap", "Encrypt failed: " + ex.getMessage());
      req = request;
    }

    // The url argument is a path appended to the server base returned by CityConfig.
    String realUrl = CityConfig.getServerUrl(activity) + url;
    new HttpTask(handler).post(realUrl, req);
  }

  public ResultCallback getListener() {
    return listener;
  }
}
