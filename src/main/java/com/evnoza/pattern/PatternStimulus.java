/*
 * Fills the canvas with a repeating 48 by 48 pixel tile chosen from DotLineType: checkerboards,
 * sparse dot grids and their inverses, white lines every 2, 3 or 4 pixels, and colored lines every
 * 4, 8 or 16 pixels. setPatternIndex computes the tile into the pixels buffer, copies it into the
 * bitmap and installs a repeating BitmapShader on the shared paint. draw then paints the whole
 * canvas with that paint. The tile exists only after setPatternIndex has run, and release recycles
 * the bitmap, so neither setPatternIndex nor draw may follow release.
 */
package com.evnoza.pattern;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;

public final class PatternStimulus extends BasePatternRenderer {

  // edge length of the square pattern tile in pixels
  private static final int canvasSize = 48;

  public PatternStimulus(Activity context, PatternListener listener) {
    super(context, listener);
    // The bitmap and the pixels buffer both hold 48 by 48 = 2304 pixels, and getPixels and
    // setPixels use that row stride. 48 is a multiple of every period used below (2, 3, 4, 6, 8,
    // 16), so the repeated tile joins without a seam.
    bitmap = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888);
    pixels = new int[canvasSize * canvasSize];
    // Requests bitmap filtering when the shader samples the tile.
    paint = new Paint(Paint.FILTER_BITMAP_FLAG);
  }
  
  /**
   * Default selection; its tile is not built until setPatternIndex is called.
   */
  private DotLineType pattern = DotLineType.dot_blackwhite_1by1;
  private Bitmap bitmap = null;
  private int[] pixels = null;
  private Shader shader = null;
  private Paint paint = null;
  
  
  // map the pattern to the case index used by the switches below
  private static int[] ordinalMap;
  /**
   * Builds the ordinal-to-case table once, on first use, giving each of the 21 listed types a case
   * from 1 to 21. Any entry it cannot set stays 0.
   */
  private static int[] patternIndexMap() {
    if (ordinalMap == null) {
      ordinalMap = new int[DotLineType.values().length];
      try {
        ordinalMap[DotLineType.dot_blackwhite_1by1.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.dot_blackwhite_1to1.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.dot_blackwhite_1to1_inv.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.dot_blackwhite_1to2.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.dot_blackwhite_1to2_inv.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.dot_blackwhite_1to3.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.dot_blackwhite_1to3_inv.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.dot_blackwhite_2by2.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.dot_blackwhite_3by3.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.line_1to16_horizontal_color.ordinal()] = 21;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.line_1to16_vertical_color.ordinal()] = 18;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.line_1to1_horizontal.ordinal()] = 13;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.line_1to1_vertical.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.line_1to2_horizontal.ordinal()] = 14;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.line_1to2_vertical.ordinal()] = 11;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.line_1to3_horizontal.ordinal()] = 15;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.line_1to3_vertical.ordinal()] = 12;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.line_1to4_horizontal_color.ordinal()] = 19;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.line_1to4_vertical_color.ordinal()] = 16;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.line_1to8_horizontal_color.ordinal()] = 20;
      } catch (NoSuchFieldError e) {
        // ignore
      }
      try {
        ordinalMap[DotLineType.line_1to8_vertical_color.ordinal()] = 17;
      } catch (NoSuchFieldError e) {
        // ignore
      }
    }
    return ordinalMap;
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
    if (patternIndex >= DotLineType.values().length) patternIndex = DotLineType.values().length - 1;
    else if (patternIndex <= 0) patternIndex = 0;
    // select the pattern
    pattern = DotLineType.values()[patternIndex];
    
    // build the pattern tile; the bitmap is used as shader, filling the entire canvas
    // in draw()
    switch (patternIndexMap()[pattern.ordinal()]) {
      // All 21 mapped cases share one body, so only an entry of 0 skips the rebuild and leaves the
      // previous shader on the paint.
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
        // pixels is laid out row by row with stride canvasSize, so (x, y) lives at y * 48 + x.
        bitmap.getPixels(pixels, 0, canvasSize, 0, 0, canvasSize, canvasSize);
        switch (patternIndexMap()[pattern.ordinal()]) {
          case 1:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                // The parities XOR to a one-pixel checkerboard: (0,0) and (1,1) are black, (1,0)
                // and (0,1) white.
                boolean t1 = ((x % 2) == 0);
                boolean t2 = ((y % 2) == 0);
                int c = (t1 ^ t2) ? Color.WHITE : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 2:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                // Same checkerboard on 2 by 2 blocks: x 0-1 with y 0-1 is black, x 2-3 with y 0-1
                // white.
                boolean t1 = (((x / 2) % 2) == 0);
                boolean t2 = (((y / 2) % 2) == 0);
                int c = (t1 ^ t2) ? Color.WHITE : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 3:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                // 3 by 3 blocks give a 6 pixel period, which divides 48 eight times.
                boolean t1 = (((x / 3) % 2) == 0);
                boolean t2 = (((y / 3) % 2) == 0);
                int c = (t1 ^ t2) ? Color.WHITE : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 4:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                boolean t1 = ((x % 2) == 0);
                boolean t2 = ((y % 2) == 0);
                // White only where both coordinates are even, so one pixel in each 2 by 2 cell, a
                // quarter of the tile, is white.
                int c = (t1 && t2) ? Color.WHITE : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 5:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                boolean t1 = ((x % 2) == 0);
                boolean t2 = ((y % 2) == 0);
                // Inverse of case 4: one black pixel per 2 by 2 cell on white.
                int c = (t1 && t2) ? Color.BLACK : Color.WHITE;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 6:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                boolean t1 = ((x % 3) == 0);
                boolean t2 = ((y % 3) == 0);
                // One white pixel per 3 by 3 cell, one ninth of the tile.
                int c = (t1 && t2) ? Color.WHITE : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 7:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                boolean t1 = ((x % 3) == 0);
                boolean t2 = ((y % 3) == 0);
                // Inverse of case 6.
                int c = (t1 && t2) ? Color.BLACK : Color.WHITE;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 8:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                boolean t1 = ((x % 4) == 0);
                boolean t2 = ((y % 4) == 0);
                // One white pixel per 4 by 4 cell, one sixteenth of the tile; case 9 inverts it.
                int c = (t1 && t2) ? Color.WHITE : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 9:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                boolean t1 = ((x % 4) == 0);
                boolean t2 = ((y % 4) == 0);
                int c = (t1 && t2) ? Color.BLACK : Color.WHITE;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 10:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                boolean t1 = ((x % 2) == 0);
                // Vertical one-pixel white lines at even x, alternating with black columns. Cases
                // 11 and 12 widen the gap to every 3rd and every 4th column.
                int c = (t1) ? Color.WHITE : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 11:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                boolean t1 = ((x % 3) == 0);
                int c = (t1) ? Color.WHITE : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 12:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                boolean t1 = ((x % 4) == 0);
                int c = (t1) ? Color.WHITE : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 13:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                // Rows instead of columns: horizontal white lines on every 2nd row, and on every
                // 3rd and 4th row in cases 14 and 15.
                boolean t1 = ((y % 2) == 0);
                int c = (t1) ? Color.WHITE : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 14:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                boolean t1 = ((y % 3) == 0);
                int c = (t1) ? Color.WHITE : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 15:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                boolean t1 = ((y % 4) == 0);
                int c = (t1) ? Color.WHITE : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 16:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                boolean t1 = ((x % 4) == 0);
                int c = (t1) ? bandColor(y) : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 17:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                boolean t1 = ((x % 8) == 0);
                int c = (t1) ? bandColor(y) : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 18:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                boolean t1 = ((x % 16) == 0);
                int c = (t1) ? bandColor(y) : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 19:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                boolean t1 = ((y % 4) == 0);
                // The horizontal counterpart: a line every 4th row, colored by column band, so x
                // 0-15 is red, 16-31 green, 32-47 blue. Cases 20 and 21 use every 8th and 16th
                // row.
                int c = (t1) ? bandColor(x) : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 20:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                boolean t1 = ((y % 8) == 0);
                int c = (t1) ? bandColor(x) : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
          case 21:
            for (int y=0; y<canvasSize; y++) {
              for (int x=0; x<canvasSize; x++) {
                boolean t1 = ((y % 16) == 0);
                int c = (t1) ? bandColor(x) : Color.BLACK;
                pixels[y*canvasSize+x] = c;
              }
            }
            break;
        }
        // The finished tile is copied into the bitmap before the shader is created from it.
        bitmap.setPixels(pixels, 0, canvasSize, 0, 0, canvasSize, canvasSize);
        // Each rebuild puts a new shader on the paint in place of the old one. REPEAT on both axes
        // tiles the 48 pixel bitmap across any canvas size.
        shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);
        break;
    }
  }
  // color band per 16 pixels: red, green, blue, then black
  private static int bandColor(int row) {
    int c = Color.BLACK;
    // Maps a coordinate to its 16-pixel band, e.g. 20 / 16 = 1 gives green. Black is only returned
    // for other quotients, none of which a 48-pixel tile produces.
    switch (row / 16) {
      case 0: c = Color.RED; break;
      case 1: c = Color.GREEN; break;
      case 2: c = Color.BLUE; break;
    }
    return c;
  }
  
  // draw the render within the specified graphics device
  @Override
  public void draw(Canvas canvas) {
    // act depending on the pattern
    switch (patternIndexMap()[pattern.ordinal()]) {
      // Every mapped pattern is drawn the same way; an entry of 0 leaves the canvas untouched.
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
        // use the bitmap shader to paint the entire device
        canvas.drawPaint(paint);
        break;
    }
  }
  
  
  // release resources 
  @Override
  public void release() {
    // drop bitmap and paint
    paint = null;
    // Recycling frees the bitmap's pixel memory at once. With paint, bitmap and pixels all null
    // afterwards, setPatternIndex and draw must not run after release.
    bitmap.recycle();
    bitmap = null;
    pixels = null;
    
    // let superclass do its thing
    super.release();
  }

}
