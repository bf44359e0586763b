/*
 * Waits one second and then calls the page's loadData script function in the display-info
 * activity's web view.
 */
package com.tallevia.angel.mskymf.activity.ffp;

final class LoadDataRunnable implements Runnable {

	LoadDataRunnable(FFPDisplayInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// An interruption only prints its trace; the script call still runs afterwards.
			Thread.sleep(1000L);
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
		activity.webView.loadUrl("javascript:loadData()");
	}

	private FFPDisplayInfoActivity activity;

}
