/*
 * Rebuilds the MskyWebDroid toolbar on the handler's thread. For message 1 it builds a toolbar of
 * type mskytoolbarTypeone from the activity's context and puts it into mskylayout; other messages
 * are ignored.
 */
package com.tallevia.angel.mskymf.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.tallevia.angel.mskymf.toolbar.ToolbarBuilder;

/**
 * 收到消息1时重建工具栏
 * @see android.os.Handler
 *
 */
final class ToolbarHandler extends Handler {
    private MskyWebDroid webDroid;
    ToolbarHandler(MskyWebDroid webDroid) {
        this.webDroid = webDroid;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
            	ToolbarBuilder builder = ToolbarBuilder.getInstance();
            	LinearLayout mskylayout = (LinearLayout)webDroid.findViewById(R.id.mskylayout);
            	// The old toolbar is removed first, so repeated messages replace it instead of
            	// stacking copies.
            	mskylayout.removeView(webDroid.toolbarView);
            	webDroid.toolbarView = builder.createToolbar(webDroid.context,  "mskytoolbarTypeone");
            	mskylayout.addView(webDroid.toolbarView);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
