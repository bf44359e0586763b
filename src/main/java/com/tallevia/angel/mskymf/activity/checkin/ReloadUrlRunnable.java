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
			// Waits 50 ms before running the chosen document type's script in the activity's page;
			// an interrupt only cuts the wait short.
			Thread.sleep(50);
		} catch (InterruptedException e) {
			// 忽略中断
		}
		// 执行证件类型脚本
		listener.activity.webView
				.loadUrl(listener.activity.scriptUrl);
	}
}
