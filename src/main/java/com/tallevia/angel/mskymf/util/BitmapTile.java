package com.tallevia.angel.mskymf.util;

import android.graphics.Bitmap;

final class BitmapTile {
    private TurntableView loader;
    int width;
    int height;
    Bitmap bitmap;
    float scale;
    float rotation;

    BitmapTile(TurntableView loader) {
        this.loader = loader;
    }
}
