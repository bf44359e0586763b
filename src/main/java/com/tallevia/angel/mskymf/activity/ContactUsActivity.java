/*
 * Shows the bundled contact page in the inherited web view and exposes a ContactGap object to its
 * script as MskyGap.
 */
package com.tallevia.angel.mskymf.activity;

import android.os.Bundle;
import android.view.View;

import com.tallevia.angel.mskymf.gap.ContactGap;

public class ContactUsActivity extends WebActivity {

	private ContactGap contactGap = null;
	
	@Override
	public void onCreate( final Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		
		// The interface is registered before loadUrl so the page's script can reach MskyGap as
		// soon as it runs.
		contactGap = new ContactGap(this);
		webView.addJavascriptInterface( contactGap , "MskyGap");
		
		configureWebView( webView );
		nextButton.setVisibility( View.INVISIBLE );
		currentUrl = "file:///android_asset/html/contact/contact.html";
		webView.loadUrl( currentUrl );
	}
}
