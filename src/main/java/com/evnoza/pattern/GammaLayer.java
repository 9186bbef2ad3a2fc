/*
 * Draws a gamma calibration screen. setPatternIndex picks a GammaChannel, sets the light color for
 * it and rewrites a 32x32 checker bitmap that tilePaint repeats across the canvas; draw then
 * paints that tile and a 2x10 grid of labelled strips over it. The checker is only filled by
 * setPatternIndex, so a call to it must come before the first draw. Paints, rects and the bitmap
 * are reused on every draw, and release ends the renderer's use.
 */
package com.evnoza.pattern;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.app.common.util.view.ViewUtils;

import java.text.DecimalFormat;

/**
 * Gamma pattern: a one-pixel checkerboard of black and the channel color fills the screen. Twenty
 * solid strips are drawn over it, each shaded 0.5^(1/gamma) of the channel color, for gamma 1.2 to
 * 3.1.
 */
public final class GammaLayer extends BasePatternRenderer {
    /**
     * Shared and built lazily by buildOrdinalMap: it maps a GammaChannel ordinal to the switch
     * case in setPatternIndex, and unlisted constants stay 0 and match no case.
     */
    private static int[] ordinalMap;
    private GammaChannel mode = GammaChannel.gamma_white;
    private Bitmap checkerBitmap = null;
    /**
     * These defaults equal the gamma_white case, the channel the mode field starts with.
     */
    private int darkColor   = -16777216;
    private int lightColor  = -1;
    /**
     * Scratch buffer of 32*32 ints, row-major with stride 32, reused by every setPatternIndex
     * call.
     */
    private int[] pixels    = null;
    private Shader shader   = null;
    private Paint tilePaint = null;
    private Paint textPaint = null;
    /**
     * One decimal place, so the labels read 1.2 to 3.1; the separator follows the default locale.
     */
    DecimalFormat format = new DecimalFormat("0.0");
    /**
     * Both rects are reused across draws: rowRect holds the current half of the canvas, and
     * gradientRect holds the strip computed inside it.
     */
    private RectF rowRect   = new RectF(0.0F,0.0F,0.0F,0.0F);
    private RectF gradientRect = new RectF(0.0F,0.0F,0.0F,0.0F);

    public GammaLayer(Activity activity, PatternListener listener) {
        super(activity, listener);
        // This bitmap is tiled with REPEAT by the shader. setPatternIndex rewrites its pixels in
        // place, and the shader uses the new content without being recreated.
        checkerBitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        pixels = new int[ 32* 32];
        shader = new BitmapShader(checkerBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        tilePaint = new Paint();
        tilePaint.setShader(shader);
        // With filtering, dithering and anti-aliasing off, each checker pixel maps to exactly one
        // screen pixel with no blending of light and dark.
        tilePaint.setAntiAlias(false);
        tilePaint.setDither(false);
        tilePaint.setFilterBitmap(false);
        textPaint = new Paint();
        // 20 dp converted to pixels through the activity's context, so labels keep their physical
        // size across screen densities.
        textPaint.setTextSize(ViewUtils.dpToPx(getContext(),20));
        textPaint.setAntiAlias(false);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
    }


    /**
     * A constant empty size, independent of the canvas that draw fills.
     */
    @Override
    public Point getSize() {
        return new Point(0,0);
    }

    @Override
    public void setBounds(float w, float h, float x, float y) {
        //no implements
    }

    @Override
    public void setPatternIndex(int patternIndex) {
        // Out-of-range indexes clamp: anything past the last channel takes the last, and zero or
        // below takes the first, so -3 picks channel 0.
        if (patternIndex >= this.mode.values().length) {
            patternIndex = this.mode.values().length - 1;
        } else if (patternIndex <= 0) {
            patternIndex = 0;
        }
        mode = this.mode.values()[patternIndex];
        // The dark color is always opaque black. The light color is opaque white, red, green or
        // blue as ARGB ints, depending on the channel.
        switch (buildOrdinalMap()[this.mode.ordinal()]) {
            case 1: {
                this.darkColor = -16777216;
                this.lightColor = -1;
                break;
            }
            case 2: {
                this.darkColor = -16777216;
                this.lightColor = -65536;
                break;
            }
            case 3: {
                this.darkColor = -16777216;
                this.lightColor = -16711936;
                break;
            }
            case 4: {
                this.darkColor = -16777216;
                this.lightColor = -16776961;
                break;
            }
        }
        Bitmap bitmap = this.checkerBitmap;
        GammaChannel channel = this.mode;
        bitmap.getPixels(this.pixels, 0, 32, 0, 0, 32, 32);
        int y = 0;
        while (y < 32) {
            int x = 0;
            while (x < 32) {
                // A pixel is light when exactly one of x and y is even, giving a single-pixel
                // checkerboard. The tile size of 32 is even, so repeated tiles continue the
                // pattern without a break.
                int color = (x % 2 == 0 ^ y % 2 == 0
                        ? this.lightColor
                        : this.darkColor);
                // For example, (0,0) and (1,1) are dark while (1,0) and (0,1) are light.
                this.pixels[y * 32 + x] = color;
                ++x;
            }
            ++y;
        }
        bitmap.setPixels(this.pixels, 0, 32, 0, 0, 32, 32);
    }


    @Override
    public void draw(Canvas canvas) {
        // The checkerboard fills the whole canvas first, and the strips are drawn over it.
        canvas.drawPaint(tilePaint);
        int y = 0;
        float gamma;
        // Two rows, each half the canvas height; a 1920-high canvas gives rows 0..960 and
        // 960..1920.
        while (y < 2) {
            rowRect.left = 0;
            rowRect.top = canvas.getHeight() / 2.0F * y;
            rowRect.right = canvas.getWidth();
            rowRect.bottom = canvas.getHeight() / 2.0F * (y + 1);
            int x = 0;
            while (x < 10) {
                layoutStrip(rowRect, gradientRect, 10, 1.0f, x);
                // The strip rect is shrunk by 1/8 of its width and 1/10 of its height on each
                // side, so checkerboard stays visible between strips.
                float shrinkX = (gradientRect.right - gradientRect.left) / 8;
                float shrinkY = (gradientRect.bottom - gradientRect.top) / 10;
                gradientRect.left += shrinkX;
                gradientRect.right -= shrinkX;
                gradientRect.top += shrinkY;
                gradientRect.bottom -= shrinkY;
                RectF strip = gradientRect;
                // Row 0 covers gamma 1.2 to 2.1 and row 1 covers 2.2 to 3.1, in steps of 0.1.
                gamma = 1.2f + ((y * 10 + x) * 0.1f);
                // For example, gamma 2.2 gives about 0.730, so a white channel becomes 186 per
                // component.
                float value = (float) Math.exp(Math.log(0.50) / gamma); // 底色公式
                // Shift binds tighter than &, so each line masks the shifted value; a red channel
                // unpacks to 255, 0, 0, and its strips stay pure red at a reduced level.
                int blue = 0xFF & lightColor;
                int green = 0xFF & lightColor >> 8;
                int red = 0xFF & lightColor >> 16;
                // Each component is scaled and truncated, and alpha is forced to opaque.
                int color = (0xFF << 24) |
                        ((int) (value * red) << 16)
                        | ((int) (value * green) << 8)
                        | (int) (value * blue) << 0;
                // textPaint also fills the strips. Anti-aliasing is off for the fill and on for
                // the label, so both it and the color are reset for every strip.
                textPaint.setAntiAlias(false);
                textPaint.setColor(color);
                canvas.drawRect(strip, textPaint);
                float centerX = strip.left + (strip.right - strip.left) / 2;
                float centerY = strip.top + (strip.bottom - strip.top) / 2;
                String text = format.format(gamma);
                // size.x and size.y serve as the label's width and height for centering below.
                Point size = ViewUtils.measureText(textPaint, text);

                centerX = centerX - (size.x / 2);
                // The text is centered horizontally; the baseline sits half the measured height
                // below the strip center.
                centerY = centerY + (size.y / 2);
                textPaint.setAntiAlias(true);
                textPaint.setColor(-16777216);
                // A black copy one pixel down and right acts as a shadow behind the white label.
                canvas.drawText(text, centerX + 1.0f, centerY + 1.0f, textPaint);
                textPaint.setColor(-1);
                // The white label over its black shadow stays readable on every strip shade, from
                // dark blue to white.
                canvas.drawText(text, centerX, centerY, textPaint);
                x++;
            }
            y++;
        }
    }

    @Override
    public void release() {
        textPaint = null;
        tilePaint = null;
        shader = null;
        pixels = null;
        // The bitmap is recycled here, so after release the renderer must not be drawn or
        // re-indexed.
        checkerBitmap.recycle();
        checkerBitmap = null;
        super.release();
    }



    // 枚举序号到分支编号的映射
    private static int[] buildOrdinalMap() {
        // 如果已经构建好, 直接返回
        int[] ordinalMap = GammaLayer.ordinalMap;
        // Nothing is locked here; threads racing on the first call each build an identical table,
        // so whichever store lands last leaves the same content.
        if (ordinalMap == null) {
            // 枚举大小填充
            ordinalMap = new int[GammaChannel.values().length];
            // Each constant is looked up in its own try, so a NoSuchFieldError for one leaves only
            // that slot at 0.
            try {
                ordinalMap[GammaChannel.gamma_blue.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[GammaChannel.gamma_green.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[GammaChannel.gamma_red.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                // gamma_white maps to case 1, which matches the default colors in the fields.
                ordinalMap[GammaChannel.gamma_white.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }
            // 并将新的值赋值到我们的变量中
            GammaLayer.ordinalMap = ordinalMap;
        }
        // 返回构建好的映射地图
        return ordinalMap;
    }
}
