package com.tallevia.angel.mskymf.activity.etvalidate;

import android.os.Bundle;

import com.tallevia.angel.mskymf.activity.WebActivity;
import com.tallevia.angel.mskymf.gap.EtValidateGap;

/**
 * 客票验真基类
 */
public abstract class EtValidateWebActivity extends WebActivity {
	
	//客票验真GAP
	private EtValidateGap gap = null;
	

	/**
	 * 获取数据
	 */
	public String getData(){
		// Default for pages without result data; the result screen overrides it.
		return "";
	};
	
	/**
	 * 提交数据
	 * @param ticketNo
	 * @param passengerNo
	 */
	public void submitValidate(String ticketNo, String passengerNo){};
	
	/**
	 * 初始化
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    // The bridge is added before configureWebView and before any subclass loads its page, so the
	    // first page load already sees MskyGap.
	    super.onCreate(savedInstanceState);
	    //gap对象初始化
	    this.gap = new EtValidateGap(this);
	    //加入gap
	    this.webView.addJavascriptInterface(this.gap, "MskyGap");
	    //设置webview
	    this.configureWebView(this.webView);
	}
	
}
