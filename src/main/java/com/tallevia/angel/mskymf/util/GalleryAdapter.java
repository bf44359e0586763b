/*
 * Adapter for a Gallery that shows the three guide drawables in order, one full-size stretched
 * image per position.
 */
package com.tallevia.angel.mskymf.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.tallevia.angel.mskymf.activity.R;

/**
 * 首次启动引导页的图片列表
 */
public final class GalleryAdapter extends BaseAdapter {

    private static final int[] GUIDE_IMAGES = { R.drawable.guide1, R.drawable.guide2,
            R.drawable.guide3 };

    private Context context;

    public GalleryAdapter(final Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return GUIDE_IMAGES.length;
    }

    @Override
    public final Object getItem(final int position) {
        // The item is the drawable resource id, boxed as an Integer.
        return GUIDE_IMAGES[position];
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // convertView is not reused; a new ImageView is built on every call.
        ImageView imageView = new ImageView(context);
        // Positions outside 0 to 2 throw ArrayIndexOutOfBoundsException.
        imageView.setImageResource(GUIDE_IMAGES[position]);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Gallery.LayoutParams matches the Gallery parent, and MATCH_PARENT in both directions
        // makes each page fill it.
        imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
                Gallery.LayoutParams.MATCH_PARENT));
        return imageView;
    }
}
