/*
 * Holds a reference to a WeiboWebActivity and exposes no methods of its own.
 */
package com.tallevia.angel.mskymf.gap;

import com.tallevia.angel.mskymf.activity.weibo.WeiboWebActivity;

public class WeiBoGap {
	WeiboWebActivity activity;
	public WeiBoGap(WeiboWebActivity activity) {
		this.activity = activity;
	}
}
