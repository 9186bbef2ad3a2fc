package com.app.common.util.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public final class ViewUtils {

   /**
    * Converts dp to pixels by taking into account the display density.
    * @param dp       device independent pixels
    * @return         display pixels
    */
   public static int dpToPx(final Context ctx, final int dp) {
      final float scale = ctx.getResources().getDisplayMetrics().density;
      // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
      // 0.5 = 5.
      return (int) (dp * scale + 0.5f);
   }

   /**
    * Determines the size of the string input, given a Paint.
    *
    * @param paint       the graphics context
    * @param text        the text
    * @return            the Point containing text's width (x) and height (y)
    */
   public static Point measureText(final Paint paint, final String text) {
      final Point ret = new Point(0, 0);
      Rect bounds = new Rect();
      // text must not be null. The result is the glyph bounds of this exact string, so height
      // varies with the characters, e.g. with descenders.
      paint.getTextBounds(text, 0, text.length(), bounds);
      ret.x = Math.abs(bounds.right - bounds.left);
      ret.y = Math.abs(bounds.bottom - bounds.top);
      return ret;
   }
}
