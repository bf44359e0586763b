/*
 * Process-wide singleton holding the connection and socket timeouts, the user name and the shared
 * HttpContext that HttpTask reads for every request, plus an idle timer. getInstance creates it on
 * first use, and fields keep their Java defaults until set, so both timeouts are 0 until
 * configured.
 */
package com.tallevia.angel.mskymf.util;

import org.apache.http.protocol.BasicHttpContext;

public final class HttpSettings {

    private static HttpSettings instance = null;

    private int connectTimeout;
    private int soTimeout;
    private String userName;
    private BasicHttpContext httpContext = null;
    private String token = null;
    private boolean enabled = true;

    private long lastTime = 0;

    private HttpSettings() {

    }

    public static HttpSettings getInstance() {
        if (instance == null) {
            instance = new HttpSettings();
        }
        return instance;
    }

    public final void setConnectTimeout(final int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public final void setUserName(final String userName) {
        this.userName = userName;
    }

    public final void setHttpContext(final BasicHttpContext httpContext) {
        this.httpContext = httpContext;
    }

    public final BasicHttpContext getHttpContext() {
        return this.httpContext;
    }

    public final void setSoTimeout(final int soTimeout) {
        this.soTimeout = soTimeout;
    }

    public final int getConnectTimeout() {
        return connectTimeout;
    }

    public final int getSoTimeout() {
        return soTimeout;
    }

    public final String getUserName() {
        return userName;
    }

    public final void markTime() {
        this.lastTime = System.currentTimeMillis();
    }

    /**
     * Returns true when at least 1,800,000 ms (30 minutes) have passed since markTime or the
     * previous isExpired call, and resets the timer either way. Because lastTime starts at 0, a
     * call made before any markTime returns true. Example: with the mark at t, a check at
     * t+1,700,000 returns false and moves the mark to t+1,700,000.
     */
    public final boolean isExpired() {
        boolean isExpired = false;
        long elapsed = System.currentTimeMillis() - lastTime;
        lastTime = System.currentTimeMillis();
        if (elapsed >= 1800000 ) {
            isExpired = true;
        }

        return isExpired;
    }

}
