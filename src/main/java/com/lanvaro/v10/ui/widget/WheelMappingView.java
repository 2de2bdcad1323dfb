/*
 * Draws a wheel image with a thumb for each physical control around it. Each thumb shows its
 * physical name below it and its mapped function inside it, and a tap selects one thumb. onMeasure
 * places the wheel rectangle, and both onDraw and onTouchEvent derive each thumb's position from
 * it through getThumbX and getThumbY, so measuring must come first. Mode, selected code, pressed
 * state, key map and listener come from MappingView. Outside mode 1, codes 0, 3, 16 and 17 are
 * hidden and the view is measured 90 dp shorter, which is why setMode also requests layout.
 */
package com.lanvaro.v10.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.lib.util.ViewUtils;
import com.lanvaro.v10.R;
import com.lanvaro.v10.device.KeyCode_V10;

public class WheelMappingView extends MappingView {
  /**
   * Physical codes in draw and hit-test order; the first four form the thumb row above the wheel,
   * left to right.
   */
  private final int[] codes = new int[]{
      14, 12, 13, 15,
      4, 6, 7, 5,
      10, 9, 11, 8,
      1, 2,
      16, 0,
      17, 3
  };

  private final float phyTextSize;

  private final int phyTextColor = Color.parseColor("#7D7D7D");

  private final float funcTextSize;

  private final int funcTextColor = Color.parseColor("#D7D7D7");

  private final float phyTextHeight;

  private final float phyTextBaseline;

  private final float funcTextBaseline;

  private final Bitmap bitmapWheel;

  private final Bitmap bitmapThumbNormal;

  private final Bitmap bitmapThumbSelected;
  private final Bitmap bitmapHome;

  private final Bitmap bitmapView;

  private final Bitmap bitmapMenu;

  private final Bitmap bitmapShare;

  private final Bitmap bitmapCross;

  private final Bitmap bitmapCircle;

  private final Bitmap bitmapSquare;

  private final Bitmap bitmapTriangle;

  private final RectF rectWheel = new RectF();
  private final RectF rectThumb = new RectF();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final PointF touchPoint = new PointF();
  private boolean moved;

  public WheelMappingView(Context context) {
    this(context, null);
  }

  public WheelMappingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    phyTextSize = DimensUtil.getSpUnit(context, 11);
    funcTextSize = DimensUtil.getSpUnit(context, 11);

    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(phyTextSize);
    paint.setTypeface(Typeface.DEFAULT_BOLD);
    // Each height and baseline is read while paint holds that label's size and typeface, so the
    // order of the setter calls before each read matters.
    phyTextHeight = ViewUtils.getTextHeight(paint);
    phyTextBaseline = ViewUtils.getTextBaseline(paint);
    paint.setTextSize(funcTextSize);
    paint.setTypeface(Typeface.DEFAULT);
    funcTextBaseline = ViewUtils.getTextBaseline(paint);

    bitmapWheel = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_wheel);
    bitmapThumbNormal = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_thumb);
    bitmapThumbSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_thumb_selected);
    // Both rectangles are sized to their bitmaps here; later code only moves them, so their width
    // and height remain the bitmap sizes.
    rectWheel.set(0, 0, bitmapWheel.getWidth(), bitmapWheel.getHeight());
    rectThumb.set(0, 0, bitmapThumbNormal.getWidth(), bitmapThumbNormal.getHeight());
    bitmapHome = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_home);
    bitmapView = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_view);
    bitmapMenu = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_menu);
    bitmapShare = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_share);
    bitmapCross = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_ps_cross);
    bitmapCircle = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_ps_circle);
    bitmapSquare = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_ps_square);
    bitmapTriangle = BitmapFactory.decodeResource(context.getResources(), R.drawable.v10_ic_mapping_ps_triangle);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float height;
    if (mode == 1) {
      // Height is the wheel plus the top thumb row plus a fixed margin: 182 dp in mode 1, where
      // codes 16, 17, 0 and 3 also sit below the wheel, and 92 dp otherwise.
      height = rectWheel.height() + rectThumb.height() + DimensUtil.getDpUnit(getContext(), 182);
    } else {
      height = rectWheel.height() + rectThumb.height() + DimensUtil.getDpUnit(getContext(), 92);
    }
    int measureHeight = ViewUtils.measureSize(heightMeasureSpec, (int) height);
    int measureWidth = View.MeasureSpec.getSize(widthMeasureSpec);
    // The wheel is centred horizontally and placed 42 dp plus one thumb height down, so the
    // default top-row y in getThumbY works out to exactly 0.
    rectWheel.offsetTo((measureWidth - rectWheel.width()) / 2,
        DimensUtil.getDpUnit(getContext(), 42) + rectThumb.height());
    setMeasuredDimension(widthMeasureSpec, measureHeight);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawBitmap(bitmapWheel, rectWheel.left, rectWheel.top, paint);
    for (int code : codes) {
      // Outside mode 1, codes 0, 3, 16 and 17 are skipped; onTouchEvent repeats the same test so
      // hidden thumbs cannot be tapped.
      if (mode == 1 || (code != 0 && code != 3 && code != 16 && code != 17)) {
        // A thumb is highlighted if it is the selected code or if pressArray marks it pressed.
        boolean selected = selectedCode == code || pressArray.get(code);
        rectThumb.offsetTo(getThumbX(code), getThumbY(code));
        canvas.drawBitmap(selected ? bitmapThumbSelected : bitmapThumbNormal, rectThumb.left, rectThumb.top, paint);
        Bitmap phyIcon = getPhyIcon(code);
        if (phyIcon == null) {
          paint.setTextSize(phyTextSize);
          paint.setTypeface(Typeface.DEFAULT_BOLD);
          paint.setColor(phyTextColor);
          canvas.drawText(getKeyString(code), rectThumb.centerX(), rectThumb.bottom + DimensUtil.getDpUnit(getContext(), 18) - phyTextHeight / 2 + phyTextBaseline, paint);
        } else {
          // The icon is centred on the thumb with its bottom edge 18 dp below the thumb, the same
          // reference line as the text label.
          canvas.drawBitmap(phyIcon, rectThumb.centerX() - phyIcon.getWidth() / 2f,
              rectThumb.bottom + DimensUtil.getDpUnit(getContext(), 18) - phyIcon.getHeight(), paint);
        }
        // A code with no keymap entry shows its own function label.
        int funcCode = keymap.get(code, code);
        Bitmap funcIcon = getFuncIcon(funcCode);
        if (funcIcon == null) {
          paint.setTextSize(phyTextSize);
          paint.setTypeface(Typeface.DEFAULT);
          paint.setColor(funcTextColor);
          canvas.drawText(getContext().getString(KeyCode_V10.getString(funcCode, mode)), rectThumb.centerX(), rectThumb.centerY() + funcTextBaseline, paint);
        } else {
          canvas.drawBitmap(funcIcon, rectThumb.centerX() - funcIcon.getWidth() / 2f, rectThumb.centerY() - funcIcon.getHeight() / 2f, paint);
        }
      }
    }
  }

  /**
   * Codes 0, 1, 4–7 and 14 sit 7 dp left of the wheel, 16 and 17 are centred on it, 12 and 13
   * mirror each other about its centre, and every other code sits 7 dp right of it.
   */
  private float getThumbX(int code) {
    switch (code) {
      default:
        return rectWheel.right + DimensUtil.getDpUnit(getContext(), 7);
      case 16:
      case 17:
        return rectWheel.centerX() - rectThumb.width() / 2f;
      // With d = (wheel width + 14 dp - 2 thumb widths) / 6, 12's right edge is at centre - d and
      // 13's left edge at centre + d; wheel 300, 14 dp = 42, thumb 60 gives d = 37, so 12 spans
      // centre-97 to centre-37.
      case 12:
        return rectWheel.centerX() - (rectWheel.width() + DimensUtil.getDpUnit(getContext(), 14) - rectThumb.width() * 2) / 6
            - rectThumb.width();
      case 13:
        return rectWheel.centerX() + (rectWheel.width() + DimensUtil.getDpUnit(getContext(), 14) - rectThumb.width() * 2) / 6;
      case 0:
      case 1:
      case 4:
      case 5:
      case 6:
      case 7:
      case 14:
        return rectWheel.left - DimensUtil.getDpUnit(getContext(), 7) - rectThumb.width();
    }
  }

  /**
   * The default is the top row above the wheel. Codes 16, 17, 0 and 3 go below it, and side thumbs
   * are stacked at fixed offsets from its top, with left and right pairs 4/10, 6/9, 7/11 and 5/8
   * sharing a height.
   */
  private float getThumbY(int code) {
    switch (code) {
      default:
        return rectWheel.top - DimensUtil.getDpUnit(getContext(), 42) - rectThumb.height();
      case 16:
        return rectWheel.bottom + DimensUtil.getDpUnit(getContext(), 32);
      case 17:
      case 0:
      case 3:
        return rectWheel.bottom + DimensUtil.getDpUnit(getContext(), 82);
      // In mode 1, codes 1 and 2 join 16 on the row 32 dp below the wheel; otherwise they move up
      // beside the wheel, 199.33 dp below its top.
      case 1:
      case 2:
        return mode == 1
            ? rectWheel.bottom + DimensUtil.getDpUnit(getContext(), 32)
            : rectWheel.top + DimensUtil.getDpUnit(getContext(), 199.33f);
      case 4:
      case 10:
        return rectWheel.top - DimensUtil.getDpUnit(getContext(), 4);
      case 5:
      case 8:
        return rectWheel.top + DimensUtil.getDpUnit(getContext(), 148.33f);
      case 6:
      case 9:
        return rectWheel.top + DimensUtil.getDpUnit(getContext(), 46.67f);
      case 7:
      case 11:
        return rectWheel.top + DimensUtil.getDpUnit(getContext(), 97.33f);
    }
  }

  /**
   * Codes 16, 17, 0 and 3 get an icon; null sends every other code to getKeyString text.
   */
  private Bitmap getPhyIcon(int code) {
    switch (code) {
      default:
        return null;
      case 16:
        return bitmapHome;
      case 17:
        return bitmapShare;
      case 0:
        return bitmapView;
      case 3:
        return bitmapMenu;
    }
  }

  /**
   * Only in mode 5 are the function labels for codes 8 to 11 replaced by symbol icons; any other
   * mode uses text.
   */
  private Bitmap getFuncIcon(int code) {
    if (mode == 5) {
      switch (code) {
        default:
          return null;
        case 10:
          return bitmapCross;
        case 9:
          return bitmapCircle;
        case 8:
          return bitmapTriangle;
        case 11:
          return bitmapSquare;
      }
    } else return null;
  }

  /**
   * Every code in codes that lacks a physical icon has a case here, so onDraw never gets the empty
   * default.
   */
  private String getKeyString(int code) {
    switch (code) {
      default:
        return "";
      case 1:
        return "L3";
      case 2:
        return "R3";
      case 4:
        return "∧";
      case 5:
        return "＞";
      case 6:
        return "∨";
      case 7:
        return "＜";
      case 8:
        return "Y";
      case 9:
        return "B";
      case 10:
        return "A";
      case 11:
        return "X";
      case 12:
        return "L1";
      case 13:
        return "R1";
      case 14:
        return "L2";
      case 15:
        return "R2";
    }
  }

  /**
   * A tap selects the first thumb in codes whose rectangle holds the up point, redraws and calls
   * listener.onSelected; a drag of more than 30 px selects nothing.
   */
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
        if (!moved) {
          for (int code : codes) {
            if (mode == 1 || (code != 0 && code != 3 && code != 16 && code != 17)) {
              rectThumb.offsetTo(getThumbX(code), getThumbY(code));
              if (rectThumb.contains(eventX, eventY)) {
                selectedCode = code;
                invalidate();
                if (listener != null) {
                  listener.onSelected(selectedCode);
                }
                break;
              }
            }
          }
        }
        moved = false;
        break;
      case MotionEvent.ACTION_MOVE:
        if (Math.abs(eventX - touchPoint.x) > 30 || Math.abs(eventY - touchPoint.y) > 30) {
          moved = true;
        }
        break;
    }
    // Returning false while disabled leaves ACTION_DOWN unconsumed, so the rest of that gesture is
    // not delivered here and no selection happens.
    return isEnabled();
  }

  /**
   * requestLayout re-runs onMeasure, which sets the height for the new mode and re-positions the
   * wheel that every thumb position depends on.
   */
  @Override
  public void setMode(int mode) {
    super.setMode(mode);
    requestLayout();
  }
}
