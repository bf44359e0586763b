package com.tallevia.angel.mskymf.activity.homepage.view;

import android.graphics.Bitmap;

/**
 * <p>
 * <Bold> SpinItem </Bold>
 * </p>
 * <p>
 * 组件的基本属性的设置类
 * </p>
 */
final class SpinItem {
    /*
     * 扇形内组件的图片展示
     */
    Bitmap  bitmap;
    
    /*
     * 组件显示的角度坐标
     */
    int     angle;
    
    /*
     * 组件显示的坐标
     */
    float   x, y;
    
    /*
     * 此组件的Index
     */
    int index;
    
    /*
     * 指向RoundSpinView的指针
     */
    private RoundSpinView owner;
    
    /**
     * angle is in degrees counter-clockwise from the x axis; updateItemPositions derives x and y
     * from it.
     */
    SpinItem(RoundSpinView owner) {
        this.owner = owner;
    }
}
