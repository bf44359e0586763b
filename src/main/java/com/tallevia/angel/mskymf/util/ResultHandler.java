/*
 * Dispatches the message codes it receives. Codes 0 and 5 show and hide the progress dialog, 1 and
 * 6 show a network-error toast, and 2, 3 and 4 read the response entity. A text response goes to
 * the listener of the RequestSender that created this handler. Read failures dismiss the dialog
 * and replace the current activity with ErrorActivity. The activity field is never set directly;
 * it is taken from the sender the first time it is needed.
 */
package com.tallevia.angel.mskymf.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tallevia.angel.mskymf.activity.ErrorActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public final class ResultHandler extends Handler {
  private RequestSender sender;

  private ProgressDialog progressDialog;

  private Activity activity;

  /**
   * Returns the raw content, wrapped in a GZIPInputStream when the Content-Encoding header
   * contains "gzip", so a value like "gzip, deflate" also counts. A null content stream is
   * returned as null.
   */
  private static InputStream getContentStream(HttpEntity httpEntity)
      throws IllegalStateException, IOException {
    InputStream in = httpEntity.getContent();
    if (in != null) {
      Header contentEncoding = httpEntity.getContentEncoding();
      if (contentEncoding != null && contentEncoding.getValue() != null
          && contentEncoding.getValue().contains("gzip")) {
        in = new GZIPInputStream(in);
      }
    }
    return in;
  }

  // Error message cut to at most ten characters for the error screen.
  private static String shortMessage(Exception e) {
    String message = e.getMessage();
    if (message == null) {
      return "";
    }
    return message.substring(0, Math.min(10, message.length()));
  }

  /**
   * Sends the ERRCODE/ERRMSG bundle to ErrorActivity and finishes the current activity. If no
   * activity can be found, nothing happens. Any exception while starting the screen is only
   * printed.
   */
  private void startErrorActivity(Bundle bundle) {
    try {
      Intent intent = new Intent();
      if (null == activity) {
        activity = sender.getActivity();
      }
      if (null != activity) {
        intent.setClass(activity, ErrorActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reads the entity to its end without keeping the bytes. Failures go to the error screen with
   * the same codes as case 2: -10001 for IllegalStateException and -10002 for IOException.
   */
  private void drainEntity(HttpEntity httpEntity) {
    if (null == httpEntity) {
      return;
    }
    try {
      InputStream in = httpEntity.getContent();

      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      byte[] buffer = new byte[100];
      for (;;) {
        int read = in.read(buffer, 0, 100);
        if (read == -1) {
          break;
        }
        outputStream.write(buffer, 0, read);
      }
      outputStream.toByteArray();
      outputStream.close();
      in.close();

    } catch (IllegalStateException e) {
      if (null != progressDialog) {
        progressDialog.dismiss();
      }
      e.printStackTrace();
      Bundle bundle = new Bundle();
      bundle.putString("ERRCODE", "-10001");
      bundle.putString("ERRMSG", shortMessage(e));
      startErrorActivity(bundle);
    } catch (IOException e) {
      if (null != progressDialog) {
        progressDialog.dismiss();
      }
      e.printStackTrace();
      Bundle bundle = new Bundle();
      bundle.putString("ERRCODE", "-10002");
      bundle.putString("ERRMSG", shortMessage(e));
      startErrorActivity(bundle);
    }
  }

  public void setProgressDialog(ProgressDialog progressDialog) {
    this.progressDialog = progressDialog;
  }

  public void setSender(RequestSender sender) {
    this.sender = sender;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
    // Shows the dialog only if one was attached and it is not already showing, so a repeated 0
    // message does nothing.
    case 0: // show progress
      if (null != progressDialog && !progressDialog.isShowing()) {
        progressDialog.show();
      }
      break;
    case 1: // failure carrying an exception
      // msg.obj must be an Exception here; any other type makes the cast throw ClassCastException.
      Exception error = (Exception) msg.obj;
      error.printStackTrace();
      if (null != progressDialog) {
        progressDialog.dismiss();
      }
      if (activity == null) {
        activity = sender.getActivity();
      }
      Toast.makeText(activity, "通讯异常，请检查网络!", Toast.LENGTH_LONG).show();
      break;
    case 2: // response read as text and passed to the listener
      HttpEntity entity = (HttpEntity) msg.obj;
      if (null != progressDialog) {
        progressDialog.dismiss();
      }
      BufferedReader buff = null;
      try {
        InputStream result = getContentStream(entity);
        // Lines are joined without separators, so a body of "a\nb" reaches the listener as "ab".
        buff = new BufferedReader(new InputStreamReader(result));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = buff.readLine()) != null) {
          sb.append(line);
        }
        result.close();
        line = sb.toString();
        // The sender's listener must be set by this point. onResult receives the whole body as one
        // string.
        sender.getListener().onResult(line);
      } catch (IllegalStateException e) {
        if (null != progressDialog) {
          progressDialog.dismiss();
        }
        e.printStackTrace();
        Bundle bundle = new Bundle();
        bundle.putString("ERRCODE", "-10001");
        bundle.putString("ERRMSG", shortMessage(e));
        startErrorActivity(bundle);
      } catch (IOException e) {
        if (null != progressDialog) {
          progressDialog.dismiss();
        }
        e.printStackTrace();
        Bundle bundle = new Bundle();
        bundle.putString("ERRCODE", "-10002");
        bundle.putString("ERRMSG", shortMessage(e));
        startErrorActivity(bundle);
      }

      break;

    case 3: // response read and discarded
      drainEntity((HttpEntity) msg.obj);
      if (null != progressDialog) {
        progressDialog.dismiss();
      }
      break;

    // Both failure types in this case use code -10001. The dialog is dismissed again after the
    // try, whether or not reading succeeded.
    case 4: // response read as a serialized object
      try {
        InputStream stream = getContentStream((HttpEntity) msg.obj);
        ObjectInputStream ois = new ObjectInputStream(stream);
        ois.readObject();
      } catch (IOException e) {
        if (null != progressDialog) {
          progressDialog.dismiss();
        }
        e.printStackTrace();
        Bundle bundle = new Bundle();
        bundle.putString("ERRCODE", "-10001");
        bundle.putString("ERRMSG", shortMessage(e));
        startErrorActivity(bundle);
      } catch (ClassNotFoundException e) {
        if (null != progressDialog) {
          progressDialog.dismiss();
        }
        e.printStackTrace();
        Bundle bundle = new Bundle();
        bundle.putString("ERRCODE", "-10001");
        bundle.putString("ERRMSG", shortMessage(e));
        startErrorActivity(bundle);
      }

      if (null != progressDialog) {
        progressDialog.dismiss();
      }
      break;

    case 5: // hide progress
      if (null != progressDialog) {
        progressDialog.dismiss();
      }
      break;

    // Shows the same toast as case 1, but there is no exception to print.
    case 6: // failure without an exception
      if (null != progressDialog) {
        progressDialog.dismiss();
      }
      if (activity == null) {
        activity = sender.getActivity();
      }
      Toast.makeText(activity, "通讯异常，请检查网络!", Toast.LENGTH_LONG).show();
      break;

    // Unknown codes are ignored.
    default:
      break;
    }
  }
}
