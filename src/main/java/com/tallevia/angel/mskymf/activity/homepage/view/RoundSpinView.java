/*
 * A dial of six item bitmaps, centred near the bottom of the activity's turn layout, that rotates
 * with the finger and opens a module when tapped. dispatchTouchEvent handles every touch itself. A
 * down inside the ring between lowerLimit and upperLimit starts a gesture, and moves rotate all
 * items by the angle change between successive points. On release, a short quick touch opens the
 * module in the tapped sector, while a drag snaps the items to sector centres. onDraw works out
 * the centre, radius and limits on its first call, then draws only the items above the centre.
 */
package com.tallevia.angel.mskymf.activity.homepage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.activity.homepage.ScrollHomePageActivity;

/**
 * <p>
 * <Bold> RoundSpinView </Bold>
 * </p>
 * <p>
 *     部件旋转的实现类，其指定了各个部件的基本属性，如分扇区多少，旋转操作等
 * </p>
 */
public class RoundSpinView extends ImageView {
    
    /*
     * 触点到圆心距离的上限
     */
    private float upperLimit = 0f;
    /*
     * 触点到圆心距离的下限
     */
    private float lowerLimit = 0f;
    
    private MediaPlayer mediaPlayer = new MediaPlayer();
    
    //上文视图 引用
    private ScrollHomePageActivity activity = null;
    
    // 底部LinearLayout的引用对象
    private LinearLayout layout = null;
    
    // 画笔对象
    private Paint paint = new Paint();
    
    // 中心Point
    private int centerX = 0;
    
    private int centerY = 0;
    
    // 半径
    private int radius = 0;
 
    // 扇区个数
    private static final int sectors = 6;
  
    // 按键按下时屏幕的当前XY坐标
    private TouchPoint downPoint;
    
    //最后一次操作判断的坐标点
    private TouchPoint lastPoint;
    
    /**
     * This records the time of the latest ACTION_DOWN, even a down outside the ring, and is used
     * to tell taps from drags.
     */
    private long downTime;
      
    // 按键按下时 根据 坐标点 计算出来的角度
    private int touchSector;    
    
    // 各部件的一些参数数据
    private SpinItem[] spinItems;
 
    // 分扇区间角度数据
    private int angleStep = 60;
    
    /**
     * When this is false, onDraw skips the items, but touch handling continues to change the
     * angles.
     */
    private boolean spinEnabled;
    
    // 当前 屏幕 的一些参数数据
    private Display display;
    /**
     * The screen width is only used to derive upperLimit in onDraw.
     */
    private int screenWidth;
    private int screenHeight;
    
    /**
     * These hold one item's bitmaps during a single onDraw pass and are cleared after each item is
     * drawn.
     */
    private Bitmap rotatedBitmap = null;
    private Bitmap currentBitmap = null;
    
    public RoundSpinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public RoundSpinView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
          
        // The context must be a ScrollHomePageActivity, or this cast throws a ClassCastException.
        this.activity = (ScrollHomePageActivity)context;
    
        // 可进行“旋转”操作
        spinEnabled = true;
        
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2);
        
        // All six bitmaps are decoded here, during construction.
        initItems();
    }
 
    private int angleAt(float x, float y) {
        int angle = 0;
        float distance = distanceToCenter(x, y);
        // This gives the angle in degrees around the centre, counter-clockwise with up as
        // positive, truncated to an int in -180..180. acos yields 0..180 from the x offset, and
        // the result is negated below the centre. With the centre at (240,400), (240,300) gives
        // 90, (140,400) gives 180, and (340,500) gives -45.
        angle = (int) (Math.acos(((float) x - this.centerX) / distance) * 180 / Math.PI);
        if (y > (float) centerY) {
            angle = -angle;
        }
        return angle;
    }

    // '点'到'圆心'的距离
    private float distanceToCenter(float x, float y) {
        return (float) Math.sqrt((x - this.centerX) * (x - this.centerX) + (y - this.centerY) * (y - this.centerY));
    }
    
    /**
     * 根据角度获取扇区编号
     */
    private static int sectorOf(int angle) {
        int edge = 60;
        // Java's % keeps the sign, so adding 360 maps the angle into 0..359 before dividing. For
        // example, -45 becomes 315 and falls in sector 5, while 90 falls in sector 1.
        angle %= 360;
        if (angle < 0) {
            angle += 360;
        }
    
        int sector = angle / (edge);
        if (sector < 0) {
            return -1;
        }
   
        if (sector > sectors - 1) {
            return -1;
        }
    
        return sector;
    }
    
    private void initItems() {
        spinItems = new SpinItem[sectors];
         
        // 例如：角度为30度、90度、150度、210度、270度、330度的扇形，中线角度一定相应的为0度、60度、120度、180度、240度、300度
        int edge = angleStep = 360 / sectors;
        int cntAngle = edge / 2;
        
        for (int i = 0; i < sectors; i++) {
            SpinItem spinItem = new SpinItem(this);
            spinItem.angle = cntAngle;
            // 各部件图片为连续的drawable资源，内存不足时回收后重试
            while (true)
            {
                try
                {
                    spinItem.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flightstatus + i);
                }
                catch (OutOfMemoryError e)
                {
                    recycleBitmap(spinItem.bitmap);
                    continue;
                }
                break;
            }
            // index keeps the item's original slot after rotation, and it is the number passed to
            // openModule on a tap.
            spinItem.index = i;
    
            // 放入转盘的第i个位置  
            spinItems[i] = spinItem;
            cntAngle += edge;
        }
    }
    
    // 根据半径和中心点坐标 更新所有部件的坐标
    private void updateItemPositions() {
        for (int i = 0; i < sectors; i++) {
            SpinItem spinItem = spinItems[i];
            
            // Screen y grows downward, so the sine is subtracted. With the centre at (240,395), a
            // radius of 195 and an angle of 30, the item lands near (408.9, 297.5).
            spinItem.x = (float) centerX + (float) (radius * Math.cos(spinItem.angle * Math.PI / 180));
            spinItem.y = (float) centerY - (float) (radius * Math.sin(spinItem.angle * Math.PI / 180));
        }
    }
    
    /**
     * Stops drawing, releases the media player and recycles every item bitmap.
     */
    public final void release() {
        // Drawing is turned off before the bitmaps are recycled, so onDraw no longer reads them.
        spinEnabled = false;
        mediaPlayer.release();
        for (SpinItem spinItem : spinItems)
        {
            recycleBitmap(spinItem.bitmap);
        }
    }
    
    
    /**
     * Pause operations.
     */
    public final void pause() {
        spinEnabled = false;
    }
    
    /**
     * Resume operations.
     */
    public final void resume() {
        spinEnabled = true;
    }
    
    /*
     * 拦截滚动事件，在切换Tab时候禁止滚动
     * @see android.view.ViewGroup#dispatchTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent)
    {
        // Every event is consumed here without calling super, so ImageView's own touch handling
        // never runs.
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        
        TouchPoint nowPoint = new TouchPoint(this, x, y);
        float distance = distanceToCenter(x, y);
        
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
    
            downTime = System.currentTimeMillis();
    
            // 触点超出上下临界值范围时不处理
            if(distance > upperLimit || distance < lowerLimit)
              return true;
            
            // downPoint and lastPoint are set only for downs inside the ring, so moves and ups
            // after an ignored down do nothing.
            downPoint = nowPoint;
            lastPoint = downPoint;
            touchSector = angleAt(x, y);        
           return true;
        }
        // ACTION_MOVE: 手指有移动轨迹
        else if (MotionEvent.ACTION_MOVE == motionEvent.getAction())
        {
          
            if (lastPoint == null) {
                return true;
            }
            // 计算上次的和这次的角度差
            TouchPoint last = lastPoint;
            int lastAngle = angleAt(last.x, last.y);
            int angle = angleAt(nowPoint.x, nowPoint.y);
            // All items turn by the same delta between the previous and current touch angles. For
            // example, moving from 80° to 95° adds 15 to every angle. The angles are not
            // normalised during a drag, which sectorOf and cos/sin tolerate.
            angle -= lastAngle;
            for (int i = 0; i < sectors; i++)
            {
                SpinItem spinItem = spinItems[i];
                spinItem.angle = spinItem.angle + angle;
            }
            updateItemPositions();
            lastPoint = nowPoint;// 更新最后一个角度值
            // 重画所有按钮，此处将触发 onDraw() 动作
            invalidate();
        } else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
            // 从按下到抬起不超过 300ms，且按下前后的点距离小于 50，即为一次点击事件
           long timetouch = System.currentTimeMillis() - downTime;
            if (downPoint != null) {
                float distancex = (float) Math
                        .sqrt((downPoint.x - nowPoint.x) * (downPoint.x - nowPoint.x) + (downPoint.y - nowPoint.y)
                                * (downPoint.y - nowPoint.y));
                if (timetouch < 300 && distancex < 50) {       
                     // 点击区域在下空区域时不处理
                     if (nowPoint.y <= centerY) {
                        // 根据触点角度计算所在扇区
                        int ups = sectorOf(angleAt(nowPoint.x, nowPoint.y));
                        // 找出位于该扇区的组件
                        int iid=0;
                        // This finds the item whose angle falls in the tapped sector. A tap at 90°
                        // is sector 1, so an item at 95° matches. If no item matches, iid stays 0,
                        // and if several match, the last one wins.
                        for (int j = 0; j < sectors; j++) {
                            if (ups == sectorOf(spinItems[j].angle)) {
                                iid=spinItems[j].index;
                           }
                        }
                        activity.openModule(iid);
                     }
                } else {// 为一次拖动操作，
                    // Item 0 snaps to the centre of its current sector, and the others follow 60°
                    // apart, folded into -180..180. An angle of 100 becomes 90, and the rest
                    // become 150, -150, -90, -30 and 30. Item 0 itself is not folded and can be up
                    // to 330.
                    int ups =sectorOf(spinItems[0].angle);
                    spinItems[0].angle = ups * angleStep + angleStep / 2;
                    for (int i = 1; i < sectors; i++) {
                        spinItems[i].angle = spinItems[i - 1].angle + angleStep;       
                        // 对越过 180度 的角度重新计算
                        if (spinItems[i].angle>180) {
                            spinItems[i].angle = spinItems[i].angle-360;
                        }
                    }
                    updateItemPositions();
                    invalidate();
                }
            }
            // Clearing both points means the next gesture must begin with a new down inside the
            // ring.
            downPoint = null;
            lastPoint = null;
        }
        return true;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // dispatchTouchEvent never calls super, so the normal dispatch path does not reach this
        // method. It simply claims any event passed to it.
        return true;
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        // 首次绘制时根据底部布局计算圆心、半径及上下临界值
        if (null == layout)
        {
            // The geometry is worked out once, from the turn layout's size, on the first draw.
            // Until then both limits are 0, so downs are almost always ignored.
            layout = activity.getTurnLayout();
            layout.getTop();
            layout.getLeft();
            int width = layout.getWidth();
            int height = layout.getHeight();

            // The centre is horizontally centred, 5 pixels above the layout's bottom.
            centerX = width / 2;
            centerY = height - 5;
            // The radius is 130/160 of half the width. A width of 480 gives 240*130/160 = 195.
            radius = (width / 2 * 130) / 160;
            upperLimit = screenWidth / 2;
            // This equals 2*radius - upperLimit, so the touch ring is symmetric about the item
            // circle. A 480-pixel screen with a radius of 195 accepts touches from 150 to 240
            // pixels from the centre.
            lowerLimit = upperLimit - 2*(upperLimit - radius);
            updateItemPositions();    
        }
        
        if (spinEnabled) {
                for (int i = 0; i < sectors; i++) {
                    SpinItem spinItem = spinItems[i];
                    // 只绘制位于圆心上方的部件
                    if (spinItem.y > centerY) {
                        continue;
                    }
                    
                    // 采用 Matrix 在圆点绘图
                    currentBitmap = spinItem.bitmap;
                            
                    float x = spinItem.x;
                    float y = spinItem.y;
                    int angle = spinItem.angle;
                    Matrix matrix = new Matrix();
                    // 简单的判断垂直面并放大
                    matrix.postRotate(90 - angle, x/2, y/2);
                    matrix.postTranslate(x, y);
                    // Items near the top, with angles between 61 and 119 exclusive, are enlarged
                    // to 1.2x, and all others are shrunk to 0.9x.
                    if (angle > 61 && angle < 119) {
                        matrix.postScale(1.2f, 1.2f);
                    } else {
                        //将所有按钮初始化比当前小一号的尺寸
                        matrix.postScale(0.9f, 0.9f);
                    }
                    // 内存不足时回收后重试
                    while (true)
                    {
                        try
                        {
                            rotatedBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap
                                    .getHeight(), matrix, true);
                        }
                        catch (OutOfMemoryError e)
                        {
                            recycleBitmap(rotatedBitmap);
                            continue;
                        }
                        break;
                    }
                    // The transformed bitmap is centred on the item's computed position.
                    canvas.drawBitmap(rotatedBitmap, x - rotatedBitmap.getWidth() / 2, y
                            - rotatedBitmap.getHeight() / 2, null);
                    // A fresh transformed bitmap is made for each item on every draw, and it is
                    // recycled as soon as it has been drawn.
                    rotatedBitmap.recycle();
                    rotatedBitmap = null;
                    currentBitmap = null;
                    System.gc();
                }

        }
    }
    
    private static void recycleBitmap(Bitmap bmp)
    {
        // Null or already recycled bitmaps are skipped, and a garbage collection is requested in
        // every case.
        if ((null != bmp) && (!bmp.isRecycled()))
        {
            bmp.recycle();
        }
        System.gc();
    }
}
