/*
 * Draws colour-bar test patterns on a canvas and picks one layout from the selected ColorBarType.
 * Static tables hold the RGB values of each bar row. pickColor copies one entry into the shared
 * endColor and returns it as an opaque ARGB int for the shared Paint. Each draw first clears the
 * canvas to black. It then takes its area either from the whole canvas or through fitRect with a
 * 4:3 or 16:9 ratio, splits it into strips with layoutStrip, and fills most strips only when
 * clipToCanvas returns true. setPatternIndex has to run before any pattern other than the default
 * full-range VGA bars can be drawn.
 */
package com.evnoza.pattern;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import com.framework.api.common.graphics.ArgbColor;

/**
 * 彩条图案层。
 *
 */
public final class ColorBarLayer extends BasePatternRenderer {
    /**
     * Eight entries that the VGA patterns read left to right; the lower half of the full-range
     * pattern reads them in reverse.
     */
    private final static ArgbColor[] fullRangeBars = {   //VGA全范围
            new ArgbColor(255, 255, 255), //100%白
            new ArgbColor(255, 255, 0), //黄
            new ArgbColor(0, 255, 255), //青
            new ArgbColor(0, 255, 0), //绿
            new ArgbColor(255, 0, 255), //品红
            new ArgbColor(255, 0, 0), //红
            new ArgbColor(0, 0, 255), //蓝
            new ArgbColor(0, 0, 0), //100%黑
    };

    /**
     * drawBars and drawWideBars read exactly indexes 0 to 7, so every table passed to them needs
     * at least eight entries.
     */
    private final static ArgbColor[] bt601Bars = {   //BT.601
            new ArgbColor(235, 235, 235), //100%白
            new ArgbColor(235, 235, 16), //黄
            new ArgbColor(16, 235, 235), //青
            new ArgbColor(16, 235, 16), //绿
            new ArgbColor(235, 16, 235), //品红
            new ArgbColor(235, 16, 16), //红
            new ArgbColor(16, 16, 235), //蓝
            new ArgbColor(16, 16, 16), //100%黑
    };

    /**
     * Read by drawBars in the same order as bt601Bars.
     */
    private final static ArgbColor[] bt601Bars75 = {   //BT.601 75%(稳定值)
            new ArgbColor(180, 180, 180), //75%白
            new ArgbColor(180, 180, 16), //黄
            new ArgbColor(16, 180, 180), //青
            new ArgbColor(16, 180, 16), //绿
            new ArgbColor(180, 16, 180), //品红
            new ArgbColor(180, 16, 16), //红
            new ArgbColor(16, 16, 180), //蓝
            new ArgbColor(16, 16, 16), //100%黑
    };

    /**
     * Read by drawWideBars, which fits a 16:9 area instead of a 4:3 one.
     */
    private final static ArgbColor[] bt709Bars = {   //BT.709
            new ArgbColor(235, 235, 235), //100%白
            new ArgbColor(233, 235, 25), //黄
            new ArgbColor(35, 235, 233), //青
            new ArgbColor(34, 235, 24), //绿
            new ArgbColor(218, 16, 227), //品红
            new ArgbColor(217, 16, 18), //红
            new ArgbColor(19, 16, 226), //蓝
            new ArgbColor(16, 16, 16), //100%黑
    };

    private final static ArgbColor[] bt709Bars75 = {   //BT.709 75%(稳定值)
            new ArgbColor(180, 180, 180), //75%白
            new ArgbColor(179, 190, 22), //黄
            new ArgbColor(30, 197, 178), //青
            new ArgbColor(30, 209, 21), //绿
            new ArgbColor(168, 16, 175), //品红
            new ArgbColor(167, 16, 18), //红
            new ArgbColor(18, 16, 173), //蓝
            new ArgbColor(16, 16, 16), //100%黑
    };

    /**
     * Seven entries for the seven upper strips of the SMPTE TV pattern; strip i uses index i.
     */
    private final static ArgbColor[] smpteTopBars = {   //SMPTE 75%上部
            new ArgbColor(192, 192, 192), //75%白
            new ArgbColor(192, 192, 0), //黄
            new ArgbColor(0, 192, 192), //青
            new ArgbColor(0, 192, 0), //绿
            new ArgbColor(192, 0, 192), //品红
            new ArgbColor(192, 0, 0), //红
            new ArgbColor(0, 0, 192), //蓝
    };

    /**
     * Seven entries for the thin middle row; each is drawn under the upper strip with the same
     * index.
     */
    private final static ArgbColor[] smpteMiddleBars = {   //SMPTE中部
            new ArgbColor(0, 0, 192), //蓝
            new ArgbColor(19, 19, 19), //7.5%黑
            new ArgbColor(192, 0, 192), //品红
            new ArgbColor(19, 19, 19), //7.5%黑
            new ArgbColor(0, 192, 192), //青
            new ArgbColor(19, 19, 19), //7.5%黑
            new ArgbColor(192, 192, 192), //75%白
    };

    /**
     * Indexes 0 to 3 fill the four strips across the first five sevenths of the bottom row, 4 to 6
     * fill the three strips in the next seventh, and 7 fills the last seventh.
     */
    private final static ArgbColor[] smpteBottomBars = {   //SMPTE下部
            new ArgbColor(0, 33, 76), //-I, SMPTE墨青
            new ArgbColor(255, 255, 255), //100%白
            new ArgbColor(50, 0, 106), //+Q, SMPTE酒红
            new ArgbColor(19, 19, 19), //7.5%黑
            new ArgbColor(9, 9, 9), //3.5%黑
            new ArgbColor(19, 19, 19), //7.5%黑
            new ArgbColor(29, 29, 29), //11.5%黑
            new ArgbColor(19, 19, 19), //7.5%黑
    };

    /**
     * Indexes 1 to 7 fill the seven bars of the HD upper row; index 0 fills the left side pillar
     * and index 8 the right one.
     */
    private final static ArgbColor[] grayBars = {   //HD上部彩条
            new ArgbColor(105, 105, 105), //约41%灰
            new ArgbColor(193, 193, 193), //75%白
            new ArgbColor(193, 193, 0), //75%黄
            new ArgbColor(0, 193, 193), //75%青
            new ArgbColor(0, 193, 0), //75%绿
            new ArgbColor(193, 0, 193), //75%品红
            new ArgbColor(193, 0, 0), //75%红
            new ArgbColor(0, 0, 193), //75%蓝
            new ArgbColor(105, 105, 105), //约41%灰
    };

    /**
     * In the HD second row, index 0 fills the left pillar, 1 the first strip, 2 the six-seventh
     * span after it, and 3 the right pillar.
     */
    private final static ArgbColor[] pluge = {   //HD第二行
            new ArgbColor(0, 255, 255), //青
            new ArgbColor(5, 37, 80), //深蓝
            new ArgbColor(193, 193, 193), //75%白
            new ArgbColor(0, 0, 255), //蓝
    };

    /**
     * In the HD third row, index 0 fills the left pillar, 1 the first strip and 2 the right
     * pillar; the span between them is a gradient, not a table colour.
     */
    private final static ArgbColor[] pulseBars = {   //HD第三行
            new ArgbColor(255, 255, 0), //黄
            new ArgbColor(54, 5, 109), //紫
            new ArgbColor(255, 0, 0), //红
    };

    /**
     * Start and end colours of both linear gradients built in this class.
     */
    private final static int[] gradientColors = {   //颜色渐变
            0xff050505, //2%灰
            0xfffafafa, //98%白
    };

    /**
     * Used by the HD bottom row: indexes 0 and 10 are the pillars, 1, 2 and 3 are the strips
     * starting at 0, 1.5 and 3.5 sevenths, 9 is the strip at 6, and 4 to 8 are the five steps that
     * fill the span from 4.5 to 6.
     */
    private final static ArgbColor[] grayscaleRamp = {   //HD底部
            new ArgbColor(43, 43, 43), //17%灰
            new ArgbColor(5, 5, 5), //2%灰
            new ArgbColor(255, 255, 255), //100%白
            new ArgbColor(5, 5, 5), //2%灰
            new ArgbColor(0, 0, 0), //0%灰
            new ArgbColor(5, 5, 5), //2%灰
            new ArgbColor(10, 10, 10), //4%灰
            new ArgbColor(5, 5, 5), //2%灰
            new ArgbColor(13, 13, 13), //5%灰
            new ArgbColor(5, 5, 5), //2%灰
            new ArgbColor(43, 43, 43), //17%灰
    };

    /**
     * The field initialisers and the instance initialiser below run as soon as super returns, even
     * though they are written after this constructor.
     */
    public ColorBarLayer(Activity activity, PatternListener listener) {
        super(activity, listener);
    }

    private ColorBarType type = ColorBarType.colorbar_VGA_fullrange_8;
    private RectF bounds = new RectF(0, 0, 0, 0);   //图案区域
    private RectF tileBounds = new RectF(0, 0, 0, 0); //图块区域
    private RectF cellBounds = new RectF(0, 0, 0, 0); //细胞区域
    /**
     * Unit multiplier: the gray-level row multiplies each channel of (1, 1, 1) by a brightness, so
     * every channel ends up equal to that brightness.
     */
    private ArgbColor startColor = new ArgbColor(1, 1, 1);    //灰阶基色
    /**
     * Shared scratch colour that pickColor and the gray-level row overwrite; callers keep the int
     * that is returned, not this object.
     */
    private ArgbColor endColor = new ArgbColor(0, 0, 0);    //临时颜色
    private Paint paint = new Paint();     //画笔
    private Shader gradientShader;  //渐变着色器
    {
        // Mirror-tiled gradient over x 0 to 100, made at construction; drawHdColorBars replaces it
        // with a repeat-tiled one sized to its strip.
        gradientShader = new LinearGradient(0, 0, 100, 0, gradientColors[0], gradientColors[1], Shader.TileMode.MIRROR);
    }

    /**
     * Reads table[startIndex + target], so a row that has pillars can address its bars from 0 by
     * passing the pillar offset: pickColor(2, grayBars, 1) returns grayBars[3] with alpha 255. An
     * index past the end of the table throws ArrayIndexOutOfBoundsException.
     */
    private int pickColor(int target, ArgbColor[] table, int startIndex) {
        ArgbColor source = table[startIndex + target];
        endColor.red = source.red;
        endColor.green = source.green;
        endColor.blue = source.blue;
        return endColor.toArgb(255);
    }

    private void drawHdColorBars(Canvas canvas, int width, int height) {
        // Local aliases of the reused field rectangles; writes through them change the fields
        // themselves.
        RectF bounds = this.bounds;
        RectF tileBounds = this.tileBounds;
        RectF cellBounds = this.cellBounds;
        // tileBounds is fitted to the canvas with a 16:9 ratio and bounds is fitted inside
        // tileBounds with 4:3; every row fills the gaps between the two edges as side pillars.
        fitRect(new RectF(0, 0, width, height), tileBounds, 16, 9);
        fitRect(tileBounds, bounds, 4, 3);

        //灰条
        bounds.bottom = bounds.top + bounds.height() * 7 / 12f;
        // The upper row keeps the top seven twelfths of the height of bounds, set just above, and
        // splits it into seven equal strips coloured grayBars[1] to grayBars[7].
        for (int i = 0; i < 7; i++) {
            layoutStrip(bounds, cellBounds, 7, 1, (float) i);
            if (clipToCanvas(canvas, cellBounds)) {
                int drawColor = pickColor(i, grayBars, 1);
                paint.setColor(drawColor);
                canvas.drawRect(cellBounds, paint);
            }
        }
        //灰条首尾
        cellBounds.left = tileBounds.left;
        // The pillars are drawn without a clipToCanvas check, and they read indexes 0 and 8
        // directly through target 0 plus the offset.
        cellBounds.right = bounds.left;
        cellBounds.top = bounds.top;
        cellBounds.bottom = bounds.bottom;
        int drawColor = pickColor(0, grayBars, 0);
        paint.setColor(drawColor);
        canvas.drawRect(cellBounds, paint);
        cellBounds.left = bounds.right;
        cellBounds.right = tileBounds.right;
        cellBounds.top = bounds.top;
        cellBounds.bottom = bounds.bottom;
        drawColor = pickColor(0, grayBars, 8);
        paint.setColor(drawColor);
        canvas.drawRect(cellBounds, paint);

        //PLUGE图案
        bounds.top = bounds.bottom;
        // Each of the next two rows is one twelfth of the height of tileBounds and starts where
        // the previous row ended.
        bounds.bottom = bounds.top + tileBounds.height() / 12f;
        layoutStrip(bounds, cellBounds, 7, 1, 0); //青条
        if (clipToCanvas(canvas, cellBounds)) {
            drawColor = pickColor(0, pluge, 1);
            paint.setColor(drawColor);
            canvas.drawRect(cellBounds, paint);
        }
        // The arguments 7, 6, 1 cover the six sevenths after the first one, so this row has two
        // fills instead of seven.
        layoutStrip(bounds, cellBounds, 7, 6, 1); //黑条
        if (clipToCanvas(canvas, cellBounds)) {
            drawColor = pickColor(1, pluge, 1);
            paint.setColor(drawColor);
            canvas.drawRect(cellBounds, paint);
        }
        //PLUGE首尾
        cellBounds.left = tileBounds.left;
        cellBounds.right = bounds.left;
        cellBounds.top = bounds.top;
        cellBounds.bottom = bounds.bottom;
        drawColor = pickColor(0, pluge, 0);
        paint.setColor(drawColor);
        canvas.drawRect(cellBounds, paint);
        cellBounds.left = bounds.right;
        cellBounds.right = tileBounds.right;
        cellBounds.top = bounds.top;
        cellBounds.bottom = bounds.bottom;
        drawColor = pickColor(0, pluge, 3);
        paint.setColor(drawColor);
        canvas.drawRect(cellBounds, paint);

        //脉冲图案
        bounds.top = bounds.bottom;
        bounds.bottom = bounds.top + tileBounds.height() / 12f;
        layoutStrip(bounds, cellBounds, 7, 1, 0); //黄条
        if (clipToCanvas(canvas, cellBounds)) {
            drawColor = pickColor(0, pulseBars, 1);
            paint.setColor(drawColor);
            canvas.drawRect(cellBounds, paint);
        }
        layoutStrip(bounds, cellBounds, 7, 6, 1); //斜条
        if (clipToCanvas(canvas, cellBounds)) {
            // A new gradient is built on each draw so that it runs from the strip's left edge to
            // its right edge; REPEAT only matters beyond those ends.
            gradientShader = new LinearGradient(cellBounds.left, 0, cellBounds.right, 0,
                    gradientColors[0], gradientColors[1], Shader.TileMode.REPEAT);
            paint.setShader(gradientShader);
            canvas.drawRect(cellBounds, paint);
            // Clearing the shader is needed because a Paint with a shader ignores its colour, and
            // every later fill would otherwise be the gradient.
            paint.setShader(null);
        }
        //脉冲首尾
        cellBounds.left = tileBounds.left;
        cellBounds.right = bounds.left;
        cellBounds.top = bounds.top;
        cellBounds.bottom = bounds.bottom;
        drawColor = pickColor(0, pulseBars, 0);
        paint.setColor(drawColor);
        canvas.drawRect(cellBounds, paint);
        cellBounds.left = bounds.right;
        cellBounds.right = tileBounds.right;
        cellBounds.top = bounds.top;
        cellBounds.bottom = bounds.bottom;
        drawColor = pickColor(0, pulseBars, 2);
        paint.setColor(drawColor);
        canvas.drawRect(cellBounds, paint);

        //灰阶图案
        bounds.top = bounds.bottom;
        // The bottom row takes whatever height remains down to tileBounds.bottom.
        bounds.bottom = tileBounds.bottom;
        // Widths here are in sevenths: 1.5, 2, 1 and 1, starting at 0, 1.5, 3.5 and 6; the five
        // steps below fill 4.5 to 6.
        layoutStrip(bounds, cellBounds, 7, 1.5f, 0); //2%灰
        if (clipToCanvas(canvas, cellBounds)) {
            drawColor = pickColor(0, grayscaleRamp, 1);
            paint.setColor(drawColor);
            canvas.drawRect(cellBounds, paint);
        }
        layoutStrip(bounds, cellBounds, 7, 2, 1.5f); //100%白
        if (clipToCanvas(canvas, cellBounds)) {
            drawColor = pickColor(1, grayscaleRamp, 1);
            paint.setColor(drawColor);
            canvas.drawRect(cellBounds, paint);
        }
        layoutStrip(bounds, cellBounds, 7, 1, 3.5f); //2%灰
        if (clipToCanvas(canvas, cellBounds)) {
            drawColor = pickColor(2, grayscaleRamp, 1);
            paint.setColor(drawColor);
            canvas.drawRect(cellBounds, paint);
        }
        layoutStrip(bounds, cellBounds, 7, 1, 6); //2%灰
        if (clipToCanvas(canvas, cellBounds)) {
            // Target 0 with offset 9 reads grayscaleRamp[9].
            drawColor = pickColor(0, grayscaleRamp, 9);
            paint.setColor(drawColor);
            canvas.drawRect(cellBounds, paint);
        }
        //灰阶首尾
        cellBounds.left = tileBounds.left;
        cellBounds.right = bounds.left;
        cellBounds.top = bounds.top;
        cellBounds.bottom = bounds.bottom;
        drawColor = pickColor(0, grayscaleRamp, 0);
        paint.setColor(drawColor);
        canvas.drawRect(cellBounds, paint);
        cellBounds.left = bounds.right;
        cellBounds.right = tileBounds.right;
        cellBounds.top = bounds.top;
        cellBounds.bottom = bounds.bottom;
        drawColor = pickColor(0, grayscaleRamp, 10);
        paint.setColor(drawColor);
        canvas.drawRect(cellBounds, paint);

        //灰阶替换
        layoutStrip(bounds, cellBounds, 7, 1.5f, 4.5f);
        bounds.left = cellBounds.left;
        bounds.right = cellBounds.right;
        for (int i = 0; i < 5; i++) {
            layoutStrip(bounds, cellBounds, 5, 1, (float) i);
            if (clipToCanvas(canvas, cellBounds)) {
                drawColor = pickColor(i, grayscaleRamp, 4);
                paint.setColor(drawColor);
                canvas.drawRect(cellBounds, paint);
            }
        }
    }

    /**
     * Fits a 4:3 area into the canvas and fills eight equal vertical strips from table indexes 0
     * to 7.
     */
    private void drawBars(Canvas canvas, int width, int height, ArgbColor[] table) {
        RectF bounds = this.bounds;
        RectF cellBounds = this.cellBounds;
        fitRect(new RectF(0, 0, width, height), bounds, 4, 3);

        for (int i = 0; i < 8; i++) {
            layoutStrip(bounds, cellBounds, 8, 1, (float) i);
            if (clipToCanvas(canvas, cellBounds)) {
                int drawColor = pickColor(i, table, 0);
                paint.setColor(drawColor);
                canvas.drawRect(cellBounds, paint);
            }
        }
    }

    //HD=16:9
    private void drawWideBars(Canvas canvas, int width, int height, ArgbColor[] table) {
        RectF bounds = this.bounds;
        RectF cellBounds = this.cellBounds;
        // Same as drawBars except for the 16:9 ratio passed to fitRect.
        fitRect(new RectF(0, 0, width, height), bounds, 16, 9);

        for (int i = 0; i < 8; i++) {
            layoutStrip(bounds, cellBounds, 8, 1, (float) i);
            if (clipToCanvas(canvas, cellBounds)) {
                int drawColor = pickColor(i, table, 0);
                paint.setColor(drawColor);
                canvas.drawRect(cellBounds, paint);
            }
        }
    }

    @Override
    public final Point getSize() {
        // Reports a zero size, as a new Point on each call.
        return new Point(0, 0);
    }

    /**
     * Bounds are ignored; every layout comes from the canvas size inside draw.
     */
    @Override
    public final void setBounds(float x, float y, float width, float height) {
    }


    @Override
    public final void setPatternIndex(int index) {
        // An out-of-range index is clamped to the first or the last ColorBarType.
        if (index >= ColorBarType.values().length) {
            index = ColorBarType.values().length - 1;
        } else if (index <= 0) {
            index = 0;
        }
        type = ColorBarType.values()[index];

        // None of the listed types has any set-up, so only the assignment above has an effect.
        switch (type) {
            case colorbar_VGA_fullrange_8:
            case colorbar_VGA_fullrange_graylevel_8:
            case colorbar_ITU_BT601_100:
            case colorbar_ITU_BT601_75:
            case colorbar_ITU_BT709_100:
            case colorbar_ITU_BT709_75:
            case SMPTE_tv_colorbar:
            case SMPTE_hd_colorbar:
                //当前不需要初始化的功能
                break;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        //清屏
        paint.setColor(0xff000000);
        // Because the canvas is cleared to black first, any area outside the fitted pattern and
        // any strip that clipToCanvas rejects stays black.
        canvas.drawRect(0, 0, width, height, paint);

        switch (type) {
            case colorbar_VGA_fullrange_8: {
                //图案区域
                bounds.left = 0;
                // The VGA patterns use the whole canvas width with no ratio fitting: the top half
                // here and the bottom half below.
                bounds.right = bounds.left + width;
                bounds.top = 0;
                bounds.bottom = (float) height / 2;

                //上一半绘制
                for (int i = 0; i < 8; i++) {
                    layoutStrip(bounds, cellBounds, 8, 1, (float) i);
                    if (clipToCanvas(canvas, cellBounds)) {
                        int drawColor = pickColor(i, fullRangeBars, 0);
                        paint.setColor(drawColor);
                        canvas.drawRect(cellBounds, paint);
                    }
                }

                //下一半绘制
                bounds.top = (float) height / 2;
                bounds.bottom = height;
                for (int i = 0; i < 8; i++) {
                    layoutStrip(bounds, cellBounds, 8, 1, (float) i);
                    if (clipToCanvas(canvas, cellBounds)) {
                        // Reversed order: the bottom-left strip takes fullRangeBars[7] and the
                        // bottom-right strip takes fullRangeBars[0].
                        int drawColor = pickColor(7 - i, fullRangeBars, 0);
                        paint.setColor(drawColor);
                        canvas.drawRect(cellBounds, paint);
                    }
                }
                break;
            }
            case colorbar_VGA_fullrange_graylevel_8: {
                //图案区域
                bounds.left = 0;
                bounds.right = bounds.left + width;
                bounds.top = 0;
                bounds.bottom = (float) height / 2;

                //上一半绘制
                for (int i = 0; i < 8; i++) {
                    layoutStrip(bounds, cellBounds, 8, 1, (float) i);
                    if (clipToCanvas(canvas, cellBounds)) {
                        int drawColor = pickColor(i, fullRangeBars, 0);
                        paint.setColor(drawColor);
                        canvas.drawRect(cellBounds, paint);
                    }
                }

                //下一半绘制
                bounds.top = (float) height / 2;
                bounds.bottom = height;
                for (int i = 0; i < 8; i++) {
                    layoutStrip(bounds, cellBounds, 8, 1, (float) i);
                    if (clipToCanvas(canvas, cellBounds)) {
                        //按目标颜色渐变填充
                        int brightness = (int) ((float) 255 * i / 7); //亮度
                        // Multiplying the 1 values of startColor by brightness gives three equal
                        // channels, so the colour is a neutral gray.
                        endColor.red = startColor.red * brightness;
                        endColor.green = startColor.green * brightness;
                        endColor.blue = startColor.blue * brightness;
                        int drawColor = endColor.toArgb(255);
                        paint.setColor(drawColor);
                        canvas.drawRect(cellBounds, paint);
                    }
                }
                break;
            }

            case colorbar_ITU_BT601_100: {
                // The BT.601 tables are drawn in a 4:3 area, and the BT.709 tables below in a 16:9
                // area.
                drawBars(canvas, width, height, bt601Bars);
                break;
            }
            case colorbar_ITU_BT601_75: {
                drawBars(canvas, width, height, bt601Bars75);
                break;
            }
            case colorbar_ITU_BT709_100: {
                drawWideBars(canvas, width, height, bt709Bars);
                break;
            }
            case colorbar_ITU_BT709_75: {
                drawWideBars(canvas, width, height, bt709Bars75);
                break;
            }

            case SMPTE_tv_colorbar: {
                // A local named bounds holds the whole canvas and shadows the field, so
                // this.bounds is the fitted 4:3 area that the rows below rewrite.
                RectF bounds = new RectF(0, 0, width, height);
                fitRect(bounds, this.bounds, 4, 3);

                // The left edge and the full size are saved before this.bounds is shrunk row by
                // row, because each row is measured from them.
                float left = this.bounds.left;
                float blockWidth = this.bounds.width();
                float blockHeight = this.bounds.height();

                //上部，2/3
                this.bounds.bottom = this.bounds.top + blockHeight * 2f / 3f;
                // The upper row takes two thirds of the height; together with the middle twelfth
                // and the lower quarter the rows sum to 8/12 + 1/12 + 3/12 = 1.
                for (int i = 0; i < 7; i++) {
                    layoutStrip(this.bounds, cellBounds, 7, 1, (float) i);
                    if (clipToCanvas(canvas, cellBounds)) {
                        int drawColor = pickColor(i, smpteTopBars, 0);
                        paint.setColor(drawColor);
                        canvas.drawRect(cellBounds, paint);
                    }
                }

                //中部，1/12
                this.bounds.top = this.bounds.bottom;
                this.bounds.bottom = this.bounds.top + blockHeight / 12f;
                for (int i = 0; i < 7; i++) {
                    layoutStrip(this.bounds, cellBounds, 7, 1, (float) i);
                    if (clipToCanvas(canvas, cellBounds)) {
                        int drawColor = pickColor(i, smpteMiddleBars, 0);
                        paint.setColor(drawColor);
                        canvas.drawRect(cellBounds, paint);
                    }
                }

                //下部，1/4
                this.bounds.top = this.bounds.bottom;
                this.bounds.bottom = this.bounds.top + blockHeight / 4f;
                // The bottom row is split across its width into five sevenths, one seventh and one
                // seventh: blockWidth 700 gives spans of 500, 100 and 100, and the first span
                // holds strips 125 wide.
                this.bounds.right = left + 5f * blockWidth / 7f;
                for (int i = 0; i < 4; i++) {
                    layoutStrip(this.bounds, cellBounds, 4, 1, (float) i);
                    if (clipToCanvas(canvas, cellBounds)) {
                        int drawColor = pickColor(i, smpteBottomBars, 0);
                        paint.setColor(drawColor);
                        canvas.drawRect(cellBounds, paint);
                    }
                }
                // Each following span starts at the right edge of the previous one.
                this.bounds.left = this.bounds.right;
                this.bounds.right = this.bounds.left + blockWidth / 7f;
                for (int i = 0; i < 3; i++) {
                    layoutStrip(this.bounds, cellBounds, 3, 1, (float) i);
                    if (clipToCanvas(canvas, cellBounds)) {
                        int drawColor = pickColor(i, smpteBottomBars, 4);
                        paint.setColor(drawColor);
                        canvas.drawRect(cellBounds, paint);
                    }
                }
                this.bounds.left = this.bounds.right;
                this.bounds.right = this.bounds.left + blockWidth / 7f;
                // Runs once and fills the last seventh with smpteBottomBars[7].
                for (int i = 0; i < 1; i++) {
                    layoutStrip(this.bounds, cellBounds, 1, 1, (float) i);
                    if (clipToCanvas(canvas, cellBounds)) {
                        int drawColor = pickColor(i, smpteBottomBars, 7);
                        paint.setColor(drawColor);
                        canvas.drawRect(cellBounds, paint);
                    }
                }
                break;
            }
            case SMPTE_hd_colorbar: {
                drawHdColorBars(canvas, width, height);
                break;
            }
        }
    }

    @Override
    public final void release() {
        // draw must not run after release, because bounds, tileBounds, paint and both colours are
        // null from here on.
        tileBounds = null;
        bounds = null;
        startColor = null;
        endColor = null;
        paint = null;
        super.release();
    }
}
