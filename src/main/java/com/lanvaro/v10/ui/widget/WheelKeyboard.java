/*
 * Draws a six-row on-screen keypad of fixed key codes and reports the code of a tapped key to a
 * KeyboardListener. Key sizes come from the view size in onSizeChanged. The same left-to-right,
 * top-to-bottom layout walk runs both in onDraw and on ACTION_UP to hit-test the touch point, so
 * the two loops must stay identical. Labels come from KeyCode_V10 for the current mode, which is
 * why setMode redraws. A gesture that strays more than 30 px from its down point counts as a drag
 * and sends no click.
 */
package com.lanvaro.v10.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.lib.util.ViewUtils;
import com.lanvaro.v10.R;
import com.lanvaro.v10.device.KeyCode_V10;

public class WheelKeyboard extends View {
  public WheelKeyboard(Context context) {
    this(context, null);
  }

  public WheelKeyboard(Context context, AttributeSet attrs) {
    super(context, attrs);
    spaceVertical = DimensUtil.getDpUnit(context, 4);
    spaceHorizontal = DimensUtil.getDpUnit(context, 3);
    paddingTop = DimensUtil.getDpUnit(context, 9.33f);
    paint.setTextAlign(Paint.Align.CENTER);
    Bitmap white = BitmapFactory.decodeResource(getResources(), R.drawable.v10_ic_keyboard_key_white);
    Bitmap dark = BitmapFactory.decodeResource(getResources(), R.drawable.v10_ic_keyboard_key_dark);
    // The backgrounds are nine-patches, so one decoded image stretches to every key width; the
    // white and dark images are each decoded once here and shared by all keys.
    bitmapWhite = new NinePatch(white, white.getNinePatchChunk());
    bitmapGray = new NinePatch(dark, dark.getNinePatchChunk());
    letterTextSize = DimensUtil.getSpUnit(context, 16);
    wordTextSize = DimensUtil.getSpUnit(context, 13);
  }

  public KeyboardListener getListener() {
    return listener;
  }

  public void setListener(KeyboardListener listener) {
    this.listener = listener;
  }

  public int getMode() {
    return mode;
  }

  /**
   * Mode only changes which string KeyCode_V10 returns for each code, so invalidate is enough: key
   * positions and sizes do not depend on it.
   */
  public void setMode(int mode) {
    this.mode = mode;
    invalidate();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Each row type fills the width: 7 mode keys with 8 gaps, 6 d-pad slots with 7 gaps, 4 clutch
    // keys with 5 gaps; for w = 700 and a 3 px gap, modeWidth = (700 - 24) / 7 ≈ 96.6.
    modeWidth = (w - spaceHorizontal * 8) / 7f;
    dpadWidth = (w - spaceHorizontal * 7) / 6f;
    clutchWidth = (w - spaceHorizontal * 5) / 4f;
    // Six rows share the height left after the top padding and six vertical gaps; h = 600,
    // paddingTop = 28, gap = 12 gives (600 - 28 - 72) / 6 ≈ 83.3 per key.
    keyHeight = (h - paddingTop - spaceVertical * 6) / 6;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // rectKey works as a cursor: top advances once per row and left once per key, so drawing
    // allocates nothing.
    rectKey.top = paddingTop;
    for (int[] row : codes) {
      rectKey.left = spaceHorizontal;
      for (int code : row) {
        // these keys are shifted right by half a key
        if (code == 0 || code == 4 || code == 6 || code == 8
            || code == 17 || code == 26 || code == 10 || code == 11) {
          // Adds half a d-pad slot plus half a gap before the key, e.g. (96 + 3) / 2 = 49.5 px,
          // staggering it against the unshifted keys.
          rectKey.left += (dpadWidth + spaceHorizontal) / 2;
        }
        rectKey.right = rectKey.left + getKeyWidth(code);
        rectKey.bottom = rectKey.top + keyHeight;
        drawKeyRect(canvas, code);
        drawKeyText(canvas, code);
        rectKey.left = rectKey.right + spaceHorizontal;
      }
      rectKey.top = rectKey.bottom + spaceVertical;
    }
  }

  private void drawKeyRect(Canvas canvas, int code) {
    NinePatch ninePatch = getKeyBitmap(code);
    ninePatch.draw(canvas, rectKey);
  }

  private void drawKeyText(Canvas canvas, int code) {
    String text = getContext().getString(KeyCode_V10.getString(code, mode));
    // Labels longer than one character use the smaller word size; single characters use the letter
    // size.
    paint.setTextSize(text.length() > 1 ? wordTextSize : letterTextSize);
    paint.setColor(0xff000000);
    float baseline = ViewUtils.getTextBaseline(paint);
    // Horizontal centring comes from the CENTER alignment set in the constructor; vertically the
    // rect centre is offset by the baseline value from ViewUtils.
    canvas.drawText(text, rectKey.centerX(), rectKey.centerY() + baseline, paint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float eventX = event.getX();
    float eventY = event.getY();
    int action = event.getAction();
    switch (action) {
      default:
        break;
      case MotionEvent.ACTION_CANCEL:
        moved = false;
        break;
      case MotionEvent.ACTION_DOWN:
        touchPoint.set(eventX, eventY);
        break;
      case MotionEvent.ACTION_UP:
        // Repeats the onDraw walk with the same widths and half-key shifts; if the drawn layout
        // changes, this loop must change too or taps map to the wrong key.
        if (!moved) {
          rectKey.top = paddingTop;
          for (int[] row : codes) {
            rectKey.left = spaceHorizontal;
            for (int code : row) {
              if (code == 0 || code == 4 || code == 6 || code == 8
                  || code == 17 || code == 26 || code == 10 || code == 11) {
                rectKey.left += (dpadWidth + spaceHorizontal) / 2;
              }
              rectKey.right = rectKey.left + getKeyWidth(code);
              rectKey.bottom = rectKey.top + keyHeight;
              if (rectKey.contains(eventX, eventY)) {
                if (listener != null) {
                  listener.onKeyClick(code);
                }
                // This break leaves only the row loop; later rows are still walked, but they lie
                // below this one, so no second key can match.
                break;
              }
              rectKey.left = rectKey.right + spaceHorizontal;
            }
            rectKey.top = rectKey.bottom + spaceVertical;
          }
        }
        moved = false;
        break;
      case MotionEvent.ACTION_MOVE:
        // The 30 threshold is in raw pixels, not dp, so the drag distance differs with screen
        // density.
        if (Math.abs(eventX - touchPoint.x) > 30 || Math.abs(eventY - touchPoint.y) > 30) {
          moved = true;
        }
        break;
    }
    // Always consuming the event keeps ACTION_MOVE and ACTION_UP coming after ACTION_DOWN.
    return true;
  }

  /**
   * Codes 4 to 11 get the dark background; every other code gets the white one.
   */
  private NinePatch getKeyBitmap(int code) {
    switch (code) {
      default:
        return bitmapWhite;
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
        return bitmapGray;
    }
  }

  /**
   * Rows 2 to 4 use d-pad slots, the bottom row uses clutch width, and rows 1 and 5 fall to the
   * default mode width.
   */
  private float getKeyWidth(int code) {
    switch (code) {
      default:
        return modeWidth;
      case 0:
      case 17:
      case 25:
      case 26:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
        return dpadWidth;
      case 20:
      case 21:
      case 22:
      case 46:
        return clutchWidth;
    }
  }

  /**
   * Key codes in display order, top row first; each code picks the key's width, background and
   * label and is the value passed to onKeyClick.
   */
  private final int[][] codes = new int[][]{
      new int[]{12, 14, 1, 16, 2, 15, 13},
      new int[]{4, 0, 3, 8},
      new int[]{7, 5, 17, 11, 9},
      new int[]{6, 26, 25, 10},
      new int[]{27, 28, 29, 30, 31, 32, 33},
      new int[]{22, 21, 20, 46}
  };

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF rectKey = new RectF();
  private final PointF touchPoint = new PointF();

  private final float letterTextSize;
  private final float wordTextSize;
  private KeyboardListener listener;

  private int mode = 1;

  /**
   * Set once an ACTION_MOVE passes the threshold; cleared on up and on cancel so the next gesture
   * starts as a possible tap.
   */
  private boolean moved;

  private float modeWidth;
  private float dpadWidth;
  private float clutchWidth;
  private float keyHeight;

  private final float paddingTop;
  private final float spaceVertical;
  private final float spaceHorizontal;

  private final NinePatch bitmapWhite;
  private final NinePatch bitmapGray;
}
