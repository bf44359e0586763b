/*
 * A horizontal pager: the children sit side by side, each exactly as wide as this view, and the
 * visible page is chosen by the horizontal scroll offset. onInterceptTouchEvent decides when to
 * take a gesture away from the children, and onTouchEvent then drags the content with the finger.
 * On release, snapToScreen starts a Scroller animation toward a whole-page offset, and
 * computeScroll applies that animation frame by frame. currentScreen is shared by all of these,
 * and onMeasure re-aligns the scroll to it.
 */
package com.tallevia.angel.mskymf.activity.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.tallevia.angel.mskymf.activity.homepage.ScrollHomePageActivity;

public class MyScrollView extends ViewGroup{
    private Context    context         = null;
    
    private ScrollHomePageActivity activity = null;
    
    private Scroller   scroller;
    
    private int        defaultScreen   = 0;
    
    private int        currentScreen;
    
    private static final int TOUCH_STATE_REST      = 0;
    
    private static final int TOUCH_STATE_SCROLLING = 1;
    
    private int        touchState      = TOUCH_STATE_REST;
    
    private float      downX;
    
    private float      downY;
    
    private int        touchSlop;
    
    private VelocityTracker velocityTracker;
    
    private boolean touchInsideLayout = false;
    
    private boolean unusedFlag = false;
    
    public MyScrollView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    public MyScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        // The view must be inflated with a ScrollHomePageActivity as its context, because any
        // other context makes this cast throw a ClassCastException.
        this.activity = (ScrollHomePageActivity)this.context;
        
        scroller = new Scroller(context);
        
        currentScreen = defaultScreen;
        
        // This is the distance in pixels that a horizontal move must exceed before
        // onInterceptTouchEvent treats it as a page drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
    
    /**
     * 根据宽度，确定子view的位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Children are only re-placed when the bounds change. They are laid out left to right at
        // their measured widths, and GONE children take no space: three 480-pixel children land at
        // lefts 0, 480 and 960.
        if (changed) {
            int childLeft = 0;
            final int childCount = getChildCount();
            
            for (int i = 0; i < childCount; i++) {
                final View childView = getChildAt(i);
                if (childView.getVisibility() != View.GONE) {
                    final int childWidth = childView.getMeasuredWidth();
                    childView.layout(childLeft, 0,
                            childLeft + childWidth, childView.getMeasuredHeight());
                    childLeft += childWidth;
                }
            }
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        Log.e("ScrollLayout", "onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Both sizes must be exact, because every child receives this same spec and the page width
        // drives every scroll offset.
        if (widthMode != MeasureSpec.EXACTLY)
        {
            throw new IllegalStateException("ScrollLayout only can"
                    +"mCurScreen run at EXACTLY mode!");
        }
        
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY)
        {
            throw new IllegalStateException("ScrollLayout only can run at EXACTLY mode!");
        }
        
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Each child gets the parent's own specs, so each page matches this view's size.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
        
        // This keeps the current page in view after a resize: with currentScreen 2 and a width of
        // 480, the scroll goes to x=960.
        scrollTo(currentScreen * width, 0);
    }
    
    /**
     * 根据手指来滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The tracker is obtained once per gesture and recycled on ACTION_UP.
        if (velocityTracker == null)
        {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        final int act = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        switch(act)
        {
            case MotionEvent.ACTION_DOWN:
                Log.d("ScrollLayout","onTouchEvent action:ACTION_DOWN");
                Log.e("ScrollLayout", "event down!");
                if (!scroller.isFinished())
                {
                    // A new touch stops a running snap, so the page follows the finger from
                    // wherever the animation had reached.
                    scroller.abortAnimation();
                }
                downX = x;
                break;
                
            case MotionEvent.ACTION_MOVE:
                Log.d("ScrollLayout","onTouchEvent action:ACTION_MOVE");
                // This is an incremental delta, because downX is reset on every move. If the
                // finger goes from 300 to 280, deltaX is 20 and scrollX grows by 20, which reveals
                // the next page. When a child consumed the down, downX still holds the point
                // recorded in onInterceptTouchEvent, so the first move scrolls by the whole
                // distance from there.
                final int deltaX = (int)(downX -x);
                downX = x;
                scrollBy(deltaX, 0);
                break;
                
            case MotionEvent.ACTION_UP:
                Log.d("ScrollLayout","onTouchEvent action:ACTION_UP");
                Log.e("ScrollLayout", "event : up");
                final VelocityTracker velocityTracker = this.velocityTracker;
                // The argument 1000 gives the velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                
                int velocityX = (int) velocityTracker.getXVelocity();
                Log.e("ScrollLayout","velocityX:"+velocityX);
                
                // A swipe to the right faster than 600 px/s goes back one page, and a swipe to the
                // left faster than that goes forward one page. The index checks keep the first and
                // last pages from going past the edge, and any slower release snaps to the nearest
                // page.
                if (velocityX > 600 && currentScreen > 0)
                {
                    Log.e("ScrollLayout", "snap left");
                    snapToScreen(currentScreen -1);
                }       
                else if (velocityX < -600
                        && currentScreen < getChildCount() -1 )
                {
                    Log.e("ScrollLayout", "snap right");
                    snapToScreen(currentScreen +1);
                }
                else
                {
                    snapToDestination();
                }
                // The tracker is released here, so the next gesture obtains a fresh one.
                if (this.velocityTracker != null)
                {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                
                touchState = TOUCH_STATE_REST;
                break;
                
            case MotionEvent.ACTION_CANCEL:
                Log.d("ScrollLayout","onTouchEvent action:ACTION_CANCEL");
                touchState = TOUCH_STATE_REST;
                break;
        }
        return true;
    }
    
    private void snapToDestination()
    {
        final int screenWidth = getWidth();
        // Adding half a width rounds to the nearest page. With a width of 480, scrollX 250 gives
        // (250+240)/480 = 1, and scrollX 230 gives 0.
        final int destScreen = (getScrollX()+ screenWidth/2) / screenWidth;
        snapToScreen(destScreen);
    }
    
    private void snapToScreen(int whichScreen)
    {
        // The target is clamped to a valid child index, so out-of-range requests stop at the first
        // or last page.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() -1));
        if (getScrollX() != (whichScreen*getWidth()))
        {
            final int delta = whichScreen*getWidth() - getScrollX();
            // The duration is twice the distance in milliseconds, so a 240-pixel snap takes 480
            // ms. currentScreen changes as the animation starts, and invalidate() leads to
            // computeScroll driving it.
            scroller.startScroll(getScrollX(), 0,
                    delta, 0, Math.abs(delta) *2);
            currentScreen = whichScreen;
            invalidate();
        }
    }
    
    /**
     * 在ontouchEvent()之前将被调用，返回true将阻止ontouchEvent往子view传递事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // On the first page, a down whose y lies strictly between the turn layout's top and bottom
        // is left to the children. Every later event of that gesture is also left to them until
        // ACTION_UP clears the flag.
        if (currentScreen == 0)
        {
            LinearLayout  linearLayout = activity.getTurnLayout();
            int top = linearLayout.getTop();
            int bottom = linearLayout.getBottom();
            
            if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getY() > top && ev.getY() < bottom)
            {
                touchInsideLayout = true;
                return false;
            }
            else if (touchInsideLayout)
            {
                if (ev.getAction() == MotionEvent.ACTION_UP)
                {
                    touchInsideLayout = false;
                }
                return false;
            }
        }
        
        final int action = ev.getAction();
        // Once a drag has been recognised, every later move is intercepted without re-checking the
        // slop.
        if ((action ==MotionEvent.ACTION_MOVE)
                && (touchState == TOUCH_STATE_SCROLLING))
        {
            return true;
        }
        
        final float x = ev.getX();
        final float y = ev.getY();
        switch(action)
        {
            case MotionEvent.ACTION_MOVE:
                Log.d("ScrollLayout","onInterceptTouchEvent action:ACTION_MOVE");
                // Only the horizontal distance from the down point counts, so vertical moves never
                // start a page drag.
                final int xDiff = (int) Math.abs(downX - x);
                if (xDiff > touchSlop)
                {
                    touchState = TOUCH_STATE_SCROLLING;
                }
                break;
            
            case MotionEvent.ACTION_DOWN:
                Log.d("ScrollLayout","onInterceptTouchEvent action:ACTION_DOWN");
                downX = x;
                downY = y;
                
                // A down that arrives during an unfinished snap is intercepted immediately, so
                // this view keeps control of the scroll.
                touchState = scroller.isFinished()? TOUCH_STATE_REST
                        : TOUCH_STATE_SCROLLING; 
                break;
                
            case MotionEvent.ACTION_CANCEL:
                Log.d("ScrollLayout","onInterceptTouchEvent action:ACTION_CANCEL");
                touchState = TOUCH_STATE_REST;
                break;
                
            case MotionEvent.ACTION_UP:
                Log.d("ScrollLayout","onInterceptTouchEvent action:ACTION_UP");
                touchState = TOUCH_STATE_REST;
                break;
                
            default:
                break;                               
        }
        
        // Events are taken from the children only while a drag or snap is in progress.
        return touchState != TOUCH_STATE_REST;
    }
    
    @Override
    public void computeScroll()
    {
        // While the scroller is still running, this applies its current position and requests
        // another frame. It stops once computeScrollOffset() returns false.
        if (scroller.computeScrollOffset())
        {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
