/*
 * Draws the home screen as a wheel of six icon tiles turning about a centre near the bottom of the
 * turntable image, with a plane, logo and text image around it. Dragging inside the ring turns
 * every tile by the finger's angular change. Releasing after a drag snaps the tiles to sector
 * centres, while a quick short touch opens the screen of the tile in the touched sector. A press
 * on the text and logo column opens the about screen. pause, resume and release control whether
 * onDraw paints anything.
 */
package com.tallevia.angel.mskymf.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.tallevia.angel.mskymf.activity.AboutActivity;
import com.tallevia.angel.mskymf.activity.HomePageActivity;
import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.activity.accountmanager.B2CLoginActivity;
import com.tallevia.angel.mskymf.activity.booking.FlightQueryWebActivity;
import com.tallevia.angel.mskymf.activity.checkin.CheckinWelcomeActivity;
import com.tallevia.angel.mskymf.activity.etvalidate.EtValidateQueryWebActivity;
import com.tallevia.angel.mskymf.activity.flightstatus.FlightStatusQueryWebActivity;
import com.tallevia.angel.mskymf.activity.order.OrderRecentListWebActivity;
import com.tallevia.angel.mskymf.activity.transition.TransitionFFPActivity;

public final class TurntableView extends View {

  private Paint paint = new Paint();

  private int centerX = 0;

  private int centerY = 0;

  private int radius = 0;

  private float outerRadius;

  private float innerRadius;

  private int sectorAngle = 60;

  /**
   * Tile angles are in degrees counter-clockwise from the positive x axis about the wheel centre.
   * Only tiles at or above the centre are painted.
   */
  private BitmapTile[] tile;

  private Bitmap logoBitmap;

  private Bitmap textBitmap;

  private Bitmap turntableBitmap;

  private Bitmap airbusBitmap;

  private Bitmap tempBitmap = null;

  private HomePageActivity activity;

  private int airbusX;

  private int airbusY;

  private int turntableX;

  private int turntableY;

  private int logoX;

  private int logoY;

  private int textX;

  private int textY;

  private int screenWidth;

  private int screenHeight;

  private Display display;

  /**
   * Set while a press that began on the text/logo column is in progress. moveFlag records a
   * movement of more than 10 px, which cancels the about-screen launch.
   */
  private boolean logoFlag = false;

  private boolean moveFlag = false;

  public TurntableView(HomePageActivity activity) {
    super(activity);
    this.activity = activity;
    display = activity.getWindowManager().getDefaultDisplay();
    loadResources();
    paint.setColor(Color.RED);
    paint.setStrokeWidth(2);

    initSectors();
    layoutSectors();
  }

  private static float distance(float x0, float y0, float x1, float y1) {
    return (float) Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
  }

  private float distanceFromCenter(float x, float y) {
    return (float) Math.sqrt((x - centerX) * (x - centerX) + (y - centerY)
        * (y - centerY));
  }

  /**
   * acos gives 0 to 180 degrees from the x offset alone, and points below the centre are negated,
   * so results run from -180 to 180. For example, straight above gives 90 and straight below gives
   * -90.
   */
  private int angleOf(float x, float y) {
    float distance = distanceFromCenter(x, y);
    int ang = (int) (Math.acos((x - centerX) / distance) * 180 / Math.PI);

    return y > centerY ? -ang : ang;
  }

  private static int angleToSector(int ang) {
    // Normalises into 0..359 before dividing; for example, -30 becomes 330 and falls in sector 5.
    ang %= 360;
    if (ang < 0) {
      ang += 360;
    }
    int sectorNum = ang / 60;
    if (sectorNum < 0 || sectorNum > 5) {
      return -1;
    }
    return sectorNum;
  }

  private static void recycleBitmap(Bitmap image) {
    if (null != image && !image.isRecycled()) {
      image.recycle();
    }
    System.gc();
  }

  private void loadResources() {
    screenWidth = display.getWidth();
    screenHeight = display.getHeight();
    // Decoding repeats until all four bitmaps load. After an OutOfMemoryError, any bitmaps already
    // decoded are recycled before the next try.
    boolean flag = true;
    while (flag) {
      try {
        airbusBitmap = BitmapFactory.decodeResource(getResources(),
            R.drawable.airbus);

        turntableBitmap = BitmapFactory.decodeResource(getResources(),
            R.drawable.turntable);
        logoBitmap = BitmapFactory.decodeResource(getResources(),
            R.drawable.litlogo);
        textBitmap = BitmapFactory.decodeResource(getResources(),
            R.drawable.text);
        flag = false;
      } catch (OutOfMemoryError err) {
        recycleBitmap(airbusBitmap);
        recycleBitmap(turntableBitmap);
        recycleBitmap(logoBitmap);
        recycleBitmap(textBitmap);
      }
    }

    airbusX = 0;
    airbusY = -10;

    turntableX = screenWidth / 2 - (turntableBitmap.getWidth()) / 2;
    logoX = screenWidth / 2 - (logoBitmap.getWidth()) / 2;
    textX = screenWidth / 2 - (textBitmap.getWidth()) / 2;

    // Stacks the images upward from the bottom. The text sits screenHeight/15 above the bottom
    // edge, and the logo and then the turntable each sit screenHeight/80 above the image below.
    textY = screenHeight - screenHeight / 15 - (textBitmap.getHeight());
    logoY = textY - screenHeight / 80 - (logoBitmap.getHeight());

    turntableY = logoY - screenHeight / 80 - (turntableBitmap.getHeight());

    centerX = screenWidth / 2;
    // The rotation centre is 5 px above the turntable image's bottom edge, which is why tiles
    // below centerY are skipped when drawing.
    centerY = turntableY + turntableBitmap.getHeight() - 5;
    // The tile path radius scales with screen width; on a 480 px wide screen it is 130*240/160 =
    // 195.
    radius = 130 * (screenWidth / 2) / 160;

    outerRadius = turntableBitmap.getWidth() / 2;
    // Mirrors outerRadius about radius so the touch ring is centred on the tile path. With a 460
    // px turntable, outer 230 and radius 195 give an inner radius of 230 - 70 = 160.
    innerRadius = outerRadius - (outerRadius - radius) * 2;
  }

  private void initSectors() {
    tile = new BitmapTile[6];
    sectorAngle = 60;
    // Initial angles are 30, 90, 150, 210, 270 and 330, the centres of the six sectors. index
    // fixes which screen a tile opens, however far the wheel is turned.
    int ang = 30;
    for (int i = 0; i < 6; i++) {
      BitmapTile image = new BitmapTile(this);
      image.angle = ang;
      boolean flag = true;
      while (flag) {
        try {
          // six consecutive drawable ids, one per sector
          image.bitmap = BitmapFactory.decodeResource(getResources(),
              R.drawable.flightstatus + i);
          flag = false;
        } catch (OutOfMemoryError err) {
          recycleBitmap(image.bitmap);
        }
      }
      ang += sectorAngle;
      image.index = i;
      tile[i] = image;
    }
  }

  public void onDraw(Canvas canvas) {
    // After pause or release nothing is painted, so the recycled bitmaps are not drawn.
    if (!isActivated) {
      return;
    }
    canvas.drawBitmap(airbusBitmap, airbusX, airbusY, null);
    canvas.drawBitmap(turntableBitmap, turntableX, turntableY, null);
    canvas.drawBitmap(logoBitmap, logoX, logoY, null);
    canvas.drawBitmap(textBitmap, textX, textY, null);

    for (int i = 0; i < tile.length; i++) {
      if (tile[i].y > centerY) {
        continue;
      } else {
        Bitmap originalBitmap = tile[i].bitmap;

        float x = tile[i].x;
        float y = tile[i].y;

        Matrix matrix = new Matrix();

        // Rotating by 90 minus the angle keeps the tile at 90 degrees upright and turns the others
        // so each tile's top points away from the centre.
        matrix.postRotate(90 - tile[i].angle, x / 2, y / 2);
        matrix.postTranslate(x, y);

        boolean flag = true;
        while (flag) {
          try {
            tempBitmap = Bitmap.createBitmap(originalBitmap, 0, 0,
                originalBitmap.getWidth(), originalBitmap.getHeight(), matrix,
                true);
            flag = false;
          } catch (OutOfMemoryError err) {
            recycleBitmap(tempBitmap);
          }
        }

        canvas.drawBitmap(tempBitmap, x - tempBitmap.getWidth() / 2, y
            - tempBitmap.getHeight() / 2, null);

        tempBitmap.recycle();
        tempBitmap = null;
        originalBitmap = null;
        System.gc();
      }
    }
  }

  /**
   * Moves tile 0 to the centre of the sector it lies in and lines up the rest 60 degrees apart,
   * wrapped to at most 180. For example, tile 0 at 47 gives 30, 90, 150, then 210 becomes -150,
   * followed by -90 and -30.
   */
  private void snapToSector() {
    int index = angleToSector(tile[0].angle);
    tile[0].angle = index * sectorAngle + sectorAngle / 2;

    for (int i = 1; i < 6; i++) {
      tile[i].angle = tile[i - 1].angle + sectorAngle;
      if (tile[i].angle > 180) {
        tile[i].angle -= 360;
      }
    }
  }

  private void layoutSectors() {
    for (int i = 0; i < 6; i++) {
      BitmapTile sector = tile[i];
      // Screen y grows downward, so the sine term is subtracted; an angle of 90 places a tile
      // radius pixels straight above the centre.
      sector.x = centerX
          + (float) (radius * Math.cos(sector.angle * Math.PI
              / 180));
      sector.y = centerY
          - (float) (radius * Math
              .sin(sector.angle * Math.PI / 180));
    }
  }

  private Point pressPoint;

  private Point lastPoint;

  private boolean isActivated = true;

  public void release() {
    isActivated = false;
    recycleBitmap(airbusBitmap);
    recycleBitmap(turntableBitmap);
    recycleBitmap(logoBitmap);
    recycleBitmap(textBitmap);
    for (BitmapTile sector : tile) {
      recycleBitmap(sector.bitmap);
    }
  }

  public void pause() {
    isActivated = false;
  }

  public void resume() {
    isActivated = true;
  }

  private long touchDownTime;

  public boolean dispatchTouchEvent(MotionEvent ev) {
    float eventX = ev.getX();
    float eventY = ev.getY();
    Point p = new Point(this, eventX, eventY);
    float distance = distanceFromCenter(eventX, eventY);

    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      touchDownTime = System.currentTimeMillis();
      // A press within the text image's width and below the logo's top edge is a logo press.
      // Presses outside the outer radius or inside the inner radius go to the default dispatch,
      // and only presses on the ring start a drag.
      if (eventX > textX && eventX < textX + textBitmap.getWidth()
          && eventY > logoY) {
        pressPoint = p;
        logoFlag = true;
      } else if (distance > outerRadius) {
        return super.dispatchTouchEvent(ev);
      } else if (distance < innerRadius) {
        return super.dispatchTouchEvent(ev);
      } else {
        pressPoint = p;
        lastPoint = p;
      }
      return true;
    } else if (MotionEvent.ACTION_MOVE == ev.getAction()) {
      if (logoFlag) {
        float d = distance(pressPoint.x, pressPoint.y, p.x, p.y);
        if (d > 10) {
          this.moveFlag = true;
        }
        return true;
      }
      Point last = lastPoint;
      int lastAngle = angleOf(last.x, last.y);
      int currentAngle = angleOf(p.x, p.y);

      // When the finger crosses the left horizontal axis, the difference jumps by 360; for
      // example, 179 to -179 gives -358. layoutSectors uses cos and sin, and angleToSector
      // normalises, so this acts as a 2-degree counter-clockwise turn.
      int angle = currentAngle - lastAngle;
      for (int i = 0; i < 6; i++) {
        tile[i].angle += angle;
      }

      layoutSectors();
      lastPoint = p;
      invalidate();
    } else if (MotionEvent.ACTION_UP == ev.getAction()) {
      if (logoFlag) {
        if (!moveFlag) {
          Intent intent = new Intent();
          intent.setClass(activity, AboutActivity.class);
          activity.startActivity(intent);
        }
        logoFlag = false;
        moveFlag = false;
        return true;
      } else {
        long upTime = System.currentTimeMillis();

        long deltaTime = upTime - touchDownTime;
        float dis = distance(pressPoint.x, pressPoint.y, p.x, p.y);

        // A release under 300 ms and under 50 px from the press point counts as a tap. Anything
        // else is treated as the end of a drag and snaps the wheel.
        if (deltaTime < 300 && dis < 50) {
          handleTap(p);
        } else {

          snapToSector();
          layoutSectors();
          invalidate();
        }
        lastPoint = null;
      }
    } else {
      return super.dispatchTouchEvent(ev);
    }
    return true;
  }

  private void handleTap(Point p) {
    int module = 0;
    if (p.y > centerY) {
      return;
    }
    int angle = angleOf(p.x, p.y);
    int index = angleToSector(angle);

    // Picks the tile now lying in the tapped sector. For example, a tap straight above the centre
    // (90 degrees, sector 1) picks the tile whose angle normalises into 60 to 119. If no tile
    // matches, module stays 0.
    for (int i = 0; i < 6; i++) {
      if (index == angleToSector(tile[i].angle)) {
        module = tile[i].index;
      }
    }

    Intent intent = new Intent();
    switch (module) {
    case 0:
      intent.setClass(activity, FlightStatusQueryWebActivity.class);
      break;
    case 1:
      intent.setClass(activity, CheckinWelcomeActivity.class);
      break;
    case 2:
      intent.setClass(activity, FlightQueryWebActivity.class);
      break;
    case 3:
      intent.setClass(activity, EtValidateQueryWebActivity.class);
      break;
    case 4:
      intent.setClass(activity, TransitionFFPActivity.class);
      break;
    case 5:
      // The orders screen needs a logged-in user. Otherwise a toast is shown and the login screen
      // opens instead.
      if (B2CLoginHelper.isLoggedIn(activity)) {
        intent.setClass(activity, OrderRecentListWebActivity.class);
      } else {
        Toast.makeText(activity, "请您先登录", Toast.LENGTH_LONG).show();
        intent.setClass(activity, B2CLoginActivity.class);
      }
      break;
    default:

    }

    activity.startActivity(intent);
    return;
  }
}
