package com.tallevia.angel.mskymf.activity.homepage.view;

/**
 * <p><Bold> TouchPoint </Bold></p>
 * <p>
 * 定位当前操作位置在View中的位置的坐标类
 * </p>
 */
final class TouchPoint {
    
    /*
     * 当前操作的触摸的横纵坐标
     */
    float x, y;
    
    /*
     * 指向RoundSpinView的指针
     */
    private RoundSpinView owner;
    
    /**
     * 构造函数
     * @param owner 所属View的指针
     * @param x 触摸的距离左侧的横坐标
     * @param y 触摸的距离上侧的纵坐标
     */
    public TouchPoint(RoundSpinView owner, float x, float y) {
        // Coordinates are in the owning view's space, as returned by MotionEvent getX and getY.
        this.owner = owner;
        this.x = x;
        this.y = y;
    }
}
