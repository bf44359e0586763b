/*
 * Callback interface that receives one result string.
 */
package com.tallevia.angel.mskymf.util;

public interface ResultCallback {
	public abstract void onResult(final String result);
}
