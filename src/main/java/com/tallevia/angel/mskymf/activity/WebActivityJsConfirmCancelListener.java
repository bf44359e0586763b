/*
 * Cancel-button handler for a JavaScript confirm dialog; it cancels the JsResult, so the page's
 * confirm() call returns false.
 */
package com.tallevia.angel.mskymf.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class WebActivityJsConfirmCancelListener implements DialogInterface.OnClickListener {

    private WebActivityChromeClient chromeClient;

    private final JsResult result;

    WebActivityJsConfirmCancelListener(WebActivityChromeClient chromeClient, JsResult result) {
            this.chromeClient = chromeClient;
            this.result = result;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel() is the answer here, where the OK listener calls confirm().
        result.cancel();
    }
}
