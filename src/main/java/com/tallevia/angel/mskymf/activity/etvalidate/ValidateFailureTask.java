/*
 * Runnable posted on a non-zero result code; it runs setValidate(0) in the query activity's page.
 */
package com.tallevia.angel.mskymf.activity.etvalidate;

/**
 * 验真失败
 *
 */
final class ValidateFailureTask implements Runnable{

	private EtValidateQueryWebActivity activity;
	
	/**
	 * 构造函数
	 * @param activity
	 */
	ValidateFailureTask(EtValidateQueryWebActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		this.activity.webView.loadUrl("javascript:setValidate(0)");
	}
}
