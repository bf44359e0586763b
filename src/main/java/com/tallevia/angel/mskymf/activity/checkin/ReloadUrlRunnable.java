package com.tallevia.angel.mskymf.activity.checkin;

/**
 * 重新加载UrlRunnable
 * 
 * 
 */
final class ReloadUrlRunnable implements Runnable {

	private CertTypeListener listener;

	ReloadUrlRunnable(CertTypeListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			// Waits 50 ms before reloading the activity's current page; an interrupt only cuts the
			// wait short.
			Thread.sleep(50);
		} catch (InterruptedException e) {
			// 忽略中断
		}
		// 重新加载页面
		listener.activity.webView
				.loadUrl(listener.activity.pageUrl);
	}
}
