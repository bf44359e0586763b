/*
 * Marker type; ToolbarBuilder creates implementations by simple class name within this package.
 */
package com.tallevia.angel.mskymf.toolbar.action;

public interface ToolbarAction {
}
