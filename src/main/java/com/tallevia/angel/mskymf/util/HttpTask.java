/*
 * Runs one HTTP request on a TaskQueue thread and reports its progress and result to a Handler as
 * Message codes. post sets POST mode and enqueues the task; run then builds a fresh
 * DefaultHttpClient with timeouts from HttpSettings and executes the request chosen by method.
 * Modes 0 to 3 (GET, POST, PUT, DELETE), 5 and 6 use the cookie context shared through
 * HttpSettings. Replies arrive with the HttpEntity as obj: what=2 for modes 0 to 3, 3 for mode 4,
 * and 4 for modes 5 and 6.
 */
package com.tallevia.angel.mskymf.util;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;

public final class HttpTask implements Runnable {

	private Handler handler;
	private DefaultHttpClient client;

	/**
	 * Selects the request mode read by the switch in run; it is 0 (GET) unless post sets it to 1.
	 */
	private int method;
	private String url;
	private String body;

	public HttpTask() {
		// A Handler made here binds to the calling thread's Looper, so messages are handled on the
		// thread that created the task.
		this(new Handler());
	}

	public HttpTask(final Handler handler) {
		this.handler = handler;
	}


	public final void post(final String url, final String body) {
		this.method = 1;
		this.url = url;
		this.body = body;
		TaskQueue.getInstance().enqueue(this);
	}


	@Override
	public final void run() {
		// what=0 is sent before any network work, so a listener can show progress.
		handler.sendMessage(Message.obtain(handler, 0));

		client = new DefaultHttpClient();
		HttpClientParams.setCookiePolicy(client.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);

		HttpConnectionParams.setConnectionTimeout(client.getParams(), HttpSettings.getInstance().getConnectTimeout());
		HttpConnectionParams.setSoTimeout(client.getParams(), HttpSettings.getInstance().getSoTimeout());

		BasicHttpContext httpContext = HttpSettings.getInstance().getHttpContext();
		HttpResponse response = null;

		try {

			switch (method) {
			case 0:
				HttpGet get = new HttpGet(url);
				get.setHeader("Accept-Encoding", "gzip");
				response = client.execute(get, httpContext);
				break;

			case 1:
				HttpPost post = new HttpPost(url);
				post.setEntity(new StringEntity(body, "UTF-8"));
				post.setHeader("Accept-Encoding", "gzip");
				response = client.execute(post, httpContext);
				break;

			case 2:
				HttpPut put = new HttpPut(url);
				put.setEntity(new StringEntity(body, "UTF-8"));
				put.setHeader("Accept-Encoding", "gzip");
				response = client.execute(put, httpContext);
				break;

			case 3:
				HttpDelete del = new HttpDelete(url);
				response = client.execute(del, httpContext);
				break;

				
			case 4:
				// Mode 4 runs without the shared context, so it neither sends nor stores the
				// session cookies.
				HttpUriRequest methodFromCache = new HttpGet(url);
				response = client.execute(methodFromCache);
				break;
			case 5:
				HttpGet methodToCache = new HttpGet(url);
				methodToCache.setHeader("Accept-Encoding", "gzip");
				
				response = client.execute(methodToCache, httpContext);
				break;

			case 6:
				HttpPost postnew = new HttpPost(url);
				postnew.setEntity(new StringEntity(body, "UTF-8"));
				postnew.setHeader("Accept-Encoding", "gzip");
				response = client.execute(postnew, httpContext);
				break;
			case 7:
				// Mode 7 sends what=5 before the POST and delivers no response message.
				handler.sendMessage(Message.obtain(handler, 5));
				HttpPost postbg = new HttpPost(url);
				client.execute(postbg, httpContext);
				return;
			}

			if (method < 4) {
				// Each task uses a new client, so storing this client's cookie store in a shared
				// context lets later tasks send the same session cookies.
				if (httpContext == null) {
					CookieStore store = client.getCookieStore();
					httpContext = new BasicHttpContext();
					httpContext.setAttribute(ClientContext.COOKIE_STORE, store);
					HttpSettings.getInstance().setHttpContext(httpContext);
				}

				HttpEntity entity = response.getEntity();
				Message normalMessage = Message.obtain(handler, 2, entity);
				handler.sendMessage(normalMessage);
			} else if (method == 4) {
				HttpEntity entity = response.getEntity();
				Message message = Message.obtain(handler, 3, entity);
				handler.sendMessage(message);

			} else if (method != 7) {
				HttpEntity entity = response.getEntity();
				Message objectMessage = Message.obtain(handler, 4, entity);
				handler.sendMessage(objectMessage);
			}

		} catch (final IOException e) {

			// An IOException, such as a timeout or a lost connection, is reported as what=6; any
			// other exception is reported as what=1. Both carry the exception as obj.
			handler.sendMessage(Message.obtain(handler, 6, e));
		} catch (final Exception e) {

			handler.sendMessage(Message.obtain(handler, 1, e));
		}

		// Frees this task's slot so the queue can start the next pending task.
		TaskQueue.getInstance().onTaskFinished(this);
	}
}
