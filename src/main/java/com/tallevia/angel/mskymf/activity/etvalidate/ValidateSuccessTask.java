/*
 * Runnable posted on result code 0; it runs setValidate(1) in the query activity's page.
 */
package com.tallevia.angel.mskymf.activity.etvalidate;

/**
 * 验真成功
 *
 */
final class ValidateSuccessTask implements Runnable{

	private EtValidateQueryWebActivity activity;
	
	/**
	 * 构造函数
	 * @param activity
	 */
	ValidateSuccessTask(EtValidateQueryWebActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		this.activity.webView.loadUrl("javascript:setValidate(1)");
	}
}
