/*
 * Draws a moving bar grating. The canvas is filled with a background color, eleven bars shift
 * right by 10 pixels on every draw across the middle third, and a fixed row of short reference
 * bars sits in the bottom third. setPatternIndex picks the stripe and background colors and a
 * frame interval of about 16.67 or 33.33 milliseconds from ResponseType2. getOffTime returns that
 * interval in whole milliseconds and carries the fractional part across calls, so the average
 * stays close to the exact value. getOnTime is fixed.
 */
package com.evnoza.pattern;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

public final class GratingStimulus extends BasePatternRenderer {

  public GratingStimulus(Activity context, PatternListener listener) {
    super(context, listener);
    paint = new Paint();
    // frame interval in milliseconds, split into whole and fractional part
    frameInterval = (int)Math.floor(16.666666F);
    frameFraction = 16.666666F - frameInterval;
    frameAccumulator = 0;
  }
  
  private ResponseType2 grating = ResponseType2.response_MovingGrating_00_40_60Hz;
  private Paint paint = null;
  /**
   * Counts draws since the last wrap; each step moves every moving bar 10 pixels right.
   */
  private int scrollOffset = 0;
  /**
   * Both rectangles are reused and rewritten on each draw.
   */
  private RectF frameRect = new RectF(0, 0, 0, 0);
  private RectF barRect =  new RectF(0, 0, 0, 0);
  /**
   * Initial colors equal those that case 1 of setPatternIndex sets for the default grating.
   */
  private int stripeColor = -12566464; // Color.DKGRAY;
  private int backgroundColor = -16777216; // Color.BLACK;
  
  private int frameInterval;
  private float frameFraction;
  /**
   * Fractional milliseconds not yet added to a returned off-time; getOffTime keeps it below 1.
   */
  private float frameAccumulator;
  
  
  // map the pattern to the case index used by the switch below
  private static int[] gratingIndexMap;
  /**
   * Builds the ordinal-to-case table once, on first use. Entries it cannot set stay 0, which
   * matches no case in setPatternIndex.
   */
  private static int[] gratingIndexMap() {
    if (gratingIndexMap == null) {
      gratingIndexMap = new int[ResponseType2.values().length];
      try {
        gratingIndexMap[ResponseType2.response_MovingGrating_00_40_30Hz.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        gratingIndexMap[ResponseType2.response_MovingGrating_00_40_60Hz.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        gratingIndexMap[ResponseType2.response_MovingGrating_00_80_30Hz.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        gratingIndexMap[ResponseType2.response_MovingGrating_00_80_60Hz.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        gratingIndexMap[ResponseType2.response_MovingGrating_00_C0_30Hz.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        gratingIndexMap[ResponseType2.response_MovingGrating_00_C0_60Hz.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        gratingIndexMap[ResponseType2.response_MovingGrating_00_FF_30Hz.ordinal()] = 14;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        gratingIndexMap[ResponseType2.response_MovingGrating_00_FF_60Hz.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        gratingIndexMap[ResponseType2.response_MovingGrating_40_C0_30Hz.ordinal()] = 11;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        gratingIndexMap[ResponseType2.response_MovingGrating_40_C0_60Hz.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        gratingIndexMap[ResponseType2.response_MovingGrating_60_E0_30Hz.ordinal()] = 12;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        gratingIndexMap[ResponseType2.response_MovingGrating_60_E0_60Hz.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        gratingIndexMap[ResponseType2.response_MovingGrating_80_FF_30Hz.ordinal()] = 13;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        gratingIndexMap[ResponseType2.response_MovingGrating_80_FF_60Hz.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
        // ignore
      }
    }
    return gratingIndexMap;
  }
  
  
  // get the size of the component
  @Override
  public Point getSize() {
    return new Point(0, 0);
  }
  
  @Override
  public void setBounds(float width, float height, float left, float top) {
    // not used by this renderer
  }
  
  
  // set the pattern index of the renderer
  @Override
  public void setPatternIndex(int patternIndex) {
    // valid?
    if (patternIndex >= ResponseType2.values().length) patternIndex = ResponseType2.values().length - 1;
    else if (patternIndex <= 0) patternIndex = 0;
    
    // select the grating
    grating = ResponseType2.values()[patternIndex];

    // Only cases 8 to 14 replace this with 33.333332. An unmapped grating keeps the previous
    // colors but falls back to this interval.
    float frameIntervalHz = 16.666666F;
    
    switch (gratingIndexMap()[grating.ordinal()]) {
      case 1:
        stripeColor = -12566464; // Color.DKGRAY;
        backgroundColor = -16777216; // Color.BLACK;
        break;
      case 2:
        stripeColor = -8355712; //  Color.GRAY;
        backgroundColor = -16777216; // Color.BLACK;
        break;
      case 3:
        stripeColor = -4144960; //  Color.LTGRAY;
        backgroundColor = -16777216; // Color.BLACK;
        break;
      case 4:
        stripeColor = -4144960; //  Color.LTGRAY;
        backgroundColor = -12566464; // Color.DKGRAY;
        break;
      case 5:
        stripeColor = -2039584; //  0xe0e0e0;
        backgroundColor = -10461088; //  0x606060;
        break;
      case 6:
        stripeColor = -1; // Color.WHITE;
        backgroundColor = -8355712; // Color.GRAY;
        break;
      case 7:
        stripeColor = -1; // Color.WHITE;
        backgroundColor = -16777216; // Color.BLACK;
        break;
      case 8:
        stripeColor = -12566464; // Color.DKGRAY;
        backgroundColor = -16777216; // Color.BLACK;
        frameIntervalHz = 33.333332F;
        break;
      case 9:
        stripeColor = -8355712; //  Color.GRAY;
        backgroundColor = -16777216; // Color.BLACK;
        frameIntervalHz = 33.333332F;
        break;
      case 10:
        stripeColor = -4144960; //  Color.LTGRAY;
        backgroundColor = -16777216; // Color.BLACK;
        frameIntervalHz = 33.333332F;
        break;
      case 11:
        stripeColor = -4144960; //  Color.LTGRAY;
        backgroundColor = -12566464; // Color.DKGRAY;
        frameIntervalHz = 33.333332F;
        break;
      case 12:
        stripeColor = -2039584; //  0xe0e0e0;
        backgroundColor = -10461088; //  0x606060;
        frameIntervalHz = 33.333332F;
        break;
      case 13:
        stripeColor = -1; // Color.WHITE;
        backgroundColor = -8355712; // Color.GRAY;
        frameIntervalHz = 33.333332F;
        break;
      case 14:
        stripeColor = -1; // Color.WHITE;
        backgroundColor = -16777216; // Color.BLACK;
        frameIntervalHz = 33.333332F;
        break;
    }
    
    // Splits the interval into whole and fractional parts, e.g. 33.333332 into 33 whole
    // milliseconds and about 0.333332 carried per frame.
    frameInterval = (int)Math.floor(frameIntervalHz);
    frameFraction = frameIntervalHz - frameInterval;
    // Clearing the carry stops a fraction left over from the previous grating from shifting the
    // first off-time of the new one.
    frameAccumulator = 0;
  }
  
    
  // draw the render within the specified graphics device
  @Override
  public void draw(Canvas canvas) {
    
    // fill the background
    paint.setColor(backgroundColor);
    canvas.drawPaint(paint);
    
    // paint the moving bars in the middle third
    int stripeHeight = canvas.getHeight()/3;
    // The band is measured in integer thirds of the height: with height 900, the moving band spans
    // 300 to 600.
    frameRect.left = 0;
    frameRect.right = canvas.getWidth();
    frameRect.top = stripeHeight;
    frameRect.bottom = stripeHeight * 2;
    
    paint.setColor(stripeColor);
    for(int i = 0; i < 11; i++) {
      // Bars are 5 pixels wide on a 10 pixel pitch, and the block starts left of the canvas. At
      // scrollOffset 0, bar 0 begins at -110 and bar 10 at -10, so the bars enter one step per
      // draw.
      barRect.left = frameRect.left + (scrollOffset + i - 11) * 5 * 2;
      barRect.right = barRect.left + 5;
      barRect.top = frameRect.top;
      // The middle bar, i == 5, fills the band; the rest are 7/8 as tall, e.g. 262.5 of 300.
      barRect.bottom = barRect.top + ((i == 5) ? stripeHeight : (stripeHeight * 7.0f / 8.0f));
      
      // A bar is drawn only when clipToCanvas returns true for it.
      if (clipToCanvas(canvas, barRect)) canvas.drawRect(barRect, paint);
    }
    
    
    // paint the static reference bars in the bottom third
    frameRect.top = (canvas.getHeight() * 2)/3;
    frameRect.bottom = canvas.getHeight();
    // One reference bar per 10 pixels of width, e.g. 108 bars for width 1080, the last starting at
    // 1070.
    int nbars = (canvas.getWidth()/2)/5;
    for(int i = 0; i < nbars; i++) {
      barRect.left = frameRect.left + i * 5 * 2;
      barRect.right = barRect.left + 5;
      // Reference bars start 4 pixels into the bottom third and are one eighth of a band tall.
      barRect.top = frameRect.top + 4;
      barRect.bottom = barRect.top + (stripeHeight / 8.0f);
      
      if (clipToCanvas(canvas, barRect)) canvas.drawRect(barRect, paint);
    }
    
    scrollOffset++;
    // Wraps once the leftmost moving bar is past the right edge. For width 1080, scrollOffset 120
    // gives (120 - 11) * 10 = 1090 > 1080, so it resets to 0.
    if ((scrollOffset - 11) * 5 * 2 > canvas.getWidth()) {
      scrollOffset = 0;
    }
  }
  
  
  // get the on-time in milliseconds
  @Override
  public long getOnTime() {
    return 100L;
  }

  
  // get the off-time in milliseconds; fractional parts are accumulated over frames
  @Override
  public long getOffTime() {
    // Each call advances the carried fraction, so every call consumes one frame's share. At
    // 16.666666 the first call returns 16 and keeps 0.666666; the second returns 17 and keeps
    // about 0.333332.
    int millis = frameInterval;
    frameAccumulator += frameFraction;
    int t = (int)Math.floor(frameAccumulator);
    if (t > 0)    {
      millis += t;
      frameAccumulator -= t;
    }
    return millis;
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
