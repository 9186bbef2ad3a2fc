/*
 * Fills the whole canvas with one solid color picked from BasicColor by setPatternIndex, with
 * every lit channel scaled to an intensity from 0 to 255. setBounds turns a horizontal position
 * into that intensity. When a listener and a context are both present, it reports the resulting
 * channels and a packed value. updateRgb writes into the one shared rgb object, so draw and
 * setBounds each recompute it before reading it.
 */
package com.evnoza.pattern;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import com.framework.api.common.graphics.ArgbColor;

public final class ColorStimulus extends BasePatternRenderer {

  public ColorStimulus(Activity context, PatternListener listener) {
    super(context, listener);
    paint = new Paint();
  }

  private BasicColor color = BasicColor.red;
  private int intensity = 255;
  private ArgbColor rgb = new ArgbColor(0, 0, 0);
  /**
   * This null initializer runs after super(...) and before the constructor body, so the Paint
   * created in the constructor is the one kept.
   */
  private Paint paint = null;
  
  
  // update the rgb values to the selected color and intensity
  private void updateRgb() {
    rgb.red = 0;
    rgb.green = 0;
    rgb.blue = 0;
    // Each channel is first set to 0 or 1 and then multiplied by intensity, so yellow at intensity
    // 128 gives red 128, green 128, blue 0. Black, and any color left at 0 in the map, match no
    // lit case and stay all zero.
    switch (colorIndexMap()[color.ordinal()]) {
      case 1:
        rgb.red = 1;
        break;
      case 2:
        rgb.green = 1;
        break;
      case 3:
        rgb.blue = 1;
        break;
      case 4:
        rgb.red = 1;
        rgb.green = 1;
        break;
      case 5:
        rgb.red = 1;
        rgb.blue = 1;
        break;
      case 6:
        rgb.green = 1;
        rgb.blue = 1;
        break;
      case 7:
        rgb.red = 1;
        rgb.green = 1;
        rgb.blue = 1;
        break;
      case 8:
        break;
    }
    rgb.red = rgb.red * intensity;
    rgb.green = rgb.green * intensity;
    rgb.blue = rgb.blue * intensity;
  }
  
  
  // map the color to the case index used by the switch above
  private static int[] colorIndexMap;
  /**
   * Builds the ordinal-to-case table once, on first use. A constant the enum lacks at run time
   * throws NoSuchFieldError, which is skipped and leaves that entry 0.
   */
  private static int[] colorIndexMap() {
    if (colorIndexMap == null) {
      colorIndexMap = new int[BasicColor.values().length];
      try {
        colorIndexMap[BasicColor.black.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        colorIndexMap[BasicColor.blue.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        colorIndexMap[BasicColor.cyan.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        colorIndexMap[BasicColor.green.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        colorIndexMap[BasicColor.magenta.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        colorIndexMap[BasicColor.red.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        colorIndexMap[BasicColor.white.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        colorIndexMap[BasicColor.yellow.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
        // ignore
      }
    }
    return colorIndexMap;
  }
  
    
  // get the size of the component
  @Override
  public Point getSize() {
    return new Point(100, 50);
  }
  
  @Override
  public void setBounds(float width, float height, float left, float top) {
    // intensity controls
    intensity = (int)((((left + 1) * 256) / width) - 1);
    // Position maps linearly onto intensity before this clamp: with width 100, left 49 gives 50 *
    // 256 / 100 - 1 = 127, and left 99 gives 255, while positions past either end are pinned to 0
    // or 255.
    if (intensity > 255) {
      intensity = 255;
    } else if (intensity < 0) intensity = 0;

    final PatternListener listener = getListener();
    if (listener != null) {
      final Context context = getContext();
      // Channels are only refreshed when a listener exists, and only reported when a context is
      // also present.
      updateRgb();
      if (context != null) {
        listener.onDataChanged(new Object[] {rgb.red, rgb.green, rgb.blue, rgb.toArgb(0)});
      }
    }
  }
  
  
  /**
   * Picks the color by an index clamped to the enum's range and always restarts at full intensity;
   * rgb itself only changes at the next draw or setBounds.
   */
  @Override
  public void setPatternIndex(int patternIndex) {
    // valid?
    if (patternIndex >= BasicColor.values().length) patternIndex = BasicColor.values().length - 1;
    else if (patternIndex <= 0) patternIndex = 0;
    // select the color
    color = BasicColor.values()[patternIndex];
    // reset intensity to full
    intensity = 255;
  }
  

  // draw the render within the specified graphics device
  @Override
  public void draw(Canvas canvas) {

    // fill the entire canvas with the selected color
    updateRgb();
    // rgb is rebuilt on every draw so a new color or intensity shows on the next frame; here
    // toArgb gets 255, while setBounds passes 0.
    int argb = rgb.toArgb(255);
    paint.setColor(argb);
    canvas.drawRect(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), paint);
  }
  
  
  // release resources 
  @Override
  public void release() {
    // drop paint
    paint = null;
    // let superclass do its thing
    super.release();
  }
 
}
