/*
 * Holds one bitmap with its angle, index and x/y position for a TurntableView.
 */
package com.tallevia.angel.mskymf.util;

import android.graphics.Bitmap;

final class BitmapTile {
    private TurntableView loader;
    int angle;
    int index;
    Bitmap bitmap;
    float x;
    float y;

    BitmapTile(TurntableView loader) {
        this.loader = loader;
    }
}
