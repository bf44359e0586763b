/*
 * Click handler that submits an install request by creating an InstallRequester bound to the
 * ClientInstallActivity and calling requestInstall.
 */
package com.tallevia.angel.mskymf.activity;

import android.view.View;

import com.tallevia.angel.mskymf.account.InstallRequester;

/**
 * <pre>
 * 客户端安装激活提交按钮单击监听
 * </pre>
 */
final class ClientInstallClickListener implements View.OnClickListener {

	/** 当前的客户端安装激活Activity */
	private ClientInstallActivity clientInstallActivity;

	/**
	 * 构造方法
	 * 
	 * @param clientInstallActivity
	 *            当前的客户端安装激活Activity
	 */
	ClientInstallClickListener(final ClientInstallActivity clientInstallActivity) {
		this.clientInstallActivity = clientInstallActivity;
	}

	/**
	 * 客户端安装激活提交按钮单击监听
	 */
	public final void onClick(final View view) {
		// A new InstallRequester is built for each click, and the same fixed string literal is
		// sent every time; nothing is read from the view or from the activity's inputs.
		new InstallRequester(clientInstallActivity).requestInstall("1234567890123");
	}

}
