/*
 * Opens the upgrade download on click. It reads downloadUrl from the owning UpgradeActivity and
 * starts an ACTION_VIEW intent, so the system picks an app that handles that URI.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class DownloadClickListener implements View.OnClickListener {

	private UpgradeActivity upgradeActivity;

	DownloadClickListener(UpgradeActivity upgradeActivity) {
		this.upgradeActivity = upgradeActivity;
	}

	@Override
	public final void onClick(View v) {

		Uri uri = Uri.parse(upgradeActivity.downloadUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		upgradeActivity.startActivity(intent);

	}

}
