package com.tallevia.angel.mskymf.activity.checkin;

/**
 * 回填证件类型
 *
 */
final class CertTypeReloader implements Runnable{

	private CertTypeListener certTypeListener;
	
	/**
	 * 构造函数
	 * @param certTypeListener
	 */
	CertTypeReloader(CertTypeListener certTypeListener){
		this.certTypeListener = certTypeListener;
	}
	
	/**
	 * 运行
	 */
	@Override
	public final void run() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
		}
		certTypeListener.activity.webView.loadUrl(certTypeListener.activity.scriptUrl);
	}
}
