/*
 * Click listener set on each toolbar button; it keeps the builder and the action that was
 * reflectively created for that item.
 */
package com.tallevia.angel.mskymf.toolbar;

import android.view.View;

import com.tallevia.angel.mskymf.toolbar.action.ToolbarAction;

final class ToolbarClickListener implements View.OnClickListener {

    private final ToolbarAction action;
    
    private ToolbarBuilder builder = null;

    ToolbarClickListener(final ToolbarBuilder builder,
	    final ToolbarAction action) {
        this.builder = builder ;
        this.action = action ;
    }

    @Override
    public final void onClick(View v) {
        // No action is performed on click.
    }

}
