/*
 * Runnable that loads whatever script its listener's activity currently holds in scriptUrl into
 * that activity's WebView, after a short pause.
 */
package com.tallevia.angel.mskymf.activity.checkin;

/**
 * 刷新座位页面
 *
 */
final class SeatPositionReloader implements Runnable{

	private SeatPositionListener seatListener;
	
	/**
	 * 构造函数
	 * @param seatListener
	 */
	SeatPositionReloader(SeatPositionListener seatListener){
		this.seatListener = seatListener;
	}
	
	
	/**
	 * 运行
	 */
	@Override
	public final void run() {
		try {
			// Waits 50 ms before loading; an interrupt ends the wait early and the load still
			// happens.
			Thread.sleep(50);
		} catch (InterruptedException e) {
		}
		seatListener.activity.webView.loadUrl(seatListener.activity.scriptUrl);
	}
}
