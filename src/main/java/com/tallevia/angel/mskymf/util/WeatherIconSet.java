/*
 * Holds three int resource ids that are set once in the constructor and afterwards only read
 * through package-private getters.
 */
package com.tallevia.angel.mskymf.util;

/**
 * 一种天气对应的背景、大图标和小图标
 */
final class WeatherIconSet {

    private int backgroundRes;

    private int bigIconRes;

    private int smallIconRes;

    WeatherIconSet(final String kind, final int backgroundRes, final int bigIconRes,
            final int smallIconRes) {
        this.backgroundRes = backgroundRes;
        this.bigIconRes = bigIconRes;
        this.smallIconRes = smallIconRes;
    }

    final int getBackgroundRes() {
        return backgroundRes;
    }

    final int getBigIconRes() {
        return bigIconRes;
    }

    final int getSmallIconRes() {
        return smallIconRes;
    }
}
