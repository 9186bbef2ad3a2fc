/*
 * Renders one of the BlackWhiteBarType screens. setPatternIndex selects the type and resets
 * brightness, draw paints a black base and then dispatches through buildOrdinalMap to a center
 * square, two halves or three bars, and setBounds turns a horizontal position into a brightness.
 * The alpha field, the device brightness and the listener stay in step because every change passes
 * through setAlpha. All drawing shares one Paint and two rects, so draw calls must not overlap,
 * and draw must not run after release.
 */
package com.evnoza.pattern;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import com.app.core.util.display.DisplayUtils;

/**
 * Full-screen black and white test patterns chosen by BlackWhiteBarType. Choosing a pattern also
 * sets the screen brightness through setAlpha.
 */
public final class RectLayer extends BasePatternRenderer {
    /**
     * The type in force before any setPatternIndex call; draw maps it to case 1, the white square
     * on black.
     */
    private BlackWhiteBarType pattern = BlackWhiteBarType.whiteRect;
    /**
     * The last brightness sent through setAlpha, within 0..255. The initial 255 is not written to
     * the device until setAlpha first runs.
     */
    private int alpha = 255;
    private Paint paint = new Paint();
    /**
     * rect is the scratch for squares, halves and the bar inset; cellRect holds one bar band.
     */
    private RectF rect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
    private RectF cellRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
    /**
     * Built on first use by buildOrdinalMap. It is indexed by BlackWhiteBarType ordinal and holds
     * the draw() case number; constants not listed stay 0.
     */
    private static int[] ordinalMap;

    public RectLayer(Activity activity, PatternListener listener) {
        super(activity, listener);
        // Anti-aliasing is off, so a line on a whole pixel column or row lights that one fully.
        paint.setAntiAlias(false);
    }

    /**
     * When whiteWhite is true this draws a white square on black, otherwise black on white. The
     * side is half the shorter canvas side, e.g. 1080x1920 gives a 540 side centered at (540,
     * 960).
     */
    private void drawCenterSquare(Canvas canvas, int width, int height, boolean whiteWhite) {
        int colorInner = whiteWhite ? -1 : -16777216;
        int colorOuter = !whiteWhite ? -1 : -16777216;
        float squareSize = (float) Math.min(width, height) / 2.0F;
        // width / 2 is integer division, so on an odd width the square sits half a pixel left of
        // the true center.
        this.rect.left = (float) (width / 2) - squareSize / 2.0F;
        this.rect.right = (float) (width / 2) + squareSize / 2.0F;
        this.rect.top = (float) (height / 2) - squareSize / 2.0F;
        this.rect.bottom = (float) (height / 2) + squareSize / 2.0F;
        // The outer color must be filled first, since the square drawn afterwards has to land on
        // top of it.
        canvas.drawColor(colorOuter);
        this.paint.setColor(colorInner);
        canvas.drawRect(this.rect, this.paint);
    }

    /**
     * horizontal splits into top and bottom bands, otherwise into left and right. colorTop goes to
     * the first band; whiteWhite true puts black first and white second.
     */
    private void drawHalves(Canvas canvas, int width, int height, boolean whiteWhite, boolean horizontal) {
        // On a vertical split colorTop paints the left band and colorBottom the right one.
        int colorTop = whiteWhite ? -16777216 : -1;
        int colorBottom = whiteWhite ? -1 : -16777216;

        if (horizontal) {
            rect.left = 0;
            rect.right = width;
            rect.top = 0;
            // Integer division: with an odd height the second band gets the extra row.
            rect.bottom = height / 2;
            paint.setColor(colorTop);
            canvas.drawRect(rect, paint);

            rect.left = 0;
            rect.right = width;
            // The second band starts at the same height / 2 the first ends on, leaving no gap or
            // overlap; height 1921 gives bands 0..960 and 960..1921.
            rect.top = height / 2;
            rect.bottom = height;
            paint.setColor(colorBottom);
            canvas.drawRect(rect, paint);
        } else {
            rect.left = 0;
            // The same split across the width: with width 1081 the left band is 540 wide and the
            // right band 541.
            rect.right = width / 2;
            rect.top = 0;
            rect.bottom = height;
            paint.setColor(colorTop);
            canvas.drawRect(rect, paint);

            rect.left = width / 2;
            rect.right = width;
            rect.top = 0;
            rect.bottom = height;
            paint.setColor(colorBottom);
            canvas.drawRect(rect, paint);
        }
    }

    /**
     * Draws a white outline, then three full-width bands inset 8 px. inverted false gives white,
     * black, white from the top.
     */
    private void drawBars(Canvas canvas, int width, int height, boolean inverted) {
        int colorEven = inverted ? -16777216 : -1;
        int colorOdd = inverted ? -1 : -16777216;

        // 外边框
        paint.setColor(-1);
        // Endpoints use width-1 and height-1 so the outline lands on the last pixel column and
        // row, not past the canvas.
        canvas.drawLines(new float[]{
                        0.0f, 0.0f, 0.0f, (float) (height - 1),
                        0.0f, (float) (height - 1), (float) (width - 1), (float) (height - 1),
                        (float) (width - 1), (float) (height - 1), (float) (width - 1), 0.0f,
                        (float) (width - 1), 0.0f, 0.0f, 0.0f},
                paint);

        // The 8 px inset leaves the black base showing between the outline and the bands.
        rect.left = (float) (8);
        rect.right = (float) (width - 8);
        rect.top = (float) (8);
        rect.bottom = (float) (height - 8);

        int bars = 3;
        for (int i = 0; i < bars; ++i) {
            RectF r = rect;
            RectF cell = cellRect;
            // For example, height 1000 leaves 984 inside the inset, so each band is 328 high with
            // tops at 8, 336 and 664.
            float cellHeight = r.height() / (float) bars;
            float left = r.left;
            float top = r.top + ((float) i * cellHeight);
            // This equals r.right, so width 1000 gives 992 before rounding.
            float right = r.left + r.width();
            cell.left = left;
            cell.top = top;
            // Right and bottom snap to whole pixels; left and top keep their fractional values.
            cell.right = (float) Math.round(right);
            // For height 1001 each band is 328.33 high: band 0 spans 8 to 336 after rounding, band
            // 1 336.33 to 665, band 2 664.67 to 993.
            cell.bottom = (float) Math.round(1.0F * cellHeight + top);
            // A band is painted only when clipToCanvas accepts it.
            if (this.clipToCanvas(canvas, this.cellRect)) {
                paint.setColor(i % 2 == 0 ? colorEven : colorOdd);
                canvas.drawRect(this.cellRect, this.paint);
            }
        }
    }

    /**
     * A constant 100 by 50, independent of the canvas and the chosen pattern.
     */
    @Override
    public Point getSize() {
        return new Point(100, 50);
    }

    /**
     * h and a1 are not read. If w is 0 the quotient is infinite or NaN, which the int cast and the
     * clamp turn into 255 or 0.
     */
    @Override
    public void setBounds(float w, float h, float a0, float a1) {
        // Maps a0 against w onto a brightness, then clamps it to 0..255. Example: w = 1000, a0 =
        // 499 gives 500 * 256 / 1000 - 1 = 127; a0 = -1 gives -1, which clamps to 0.
        int newAlpha = (int)((a0 + 1.0F) * 256.0F / w - 1.0F);
        // Read as: above 255 gives 255, below 0 gives 0, and anything else is kept.
        this.setAlpha(newAlpha <= 255 ? newAlpha < 0 ? 0 : newAlpha : 255);
        PatternListener listener = this.getListener();
        // The listener receives the clamped alpha, and only while a context is present.
        if (listener != null && this.getContext() != null) {
            // The clamped value is boxed into a one-element Object array, the form onDataChanged
            // takes.
            listener.onDataChanged(new Object[]{alpha});
        }
    }

    @Override
    public void setPatternIndex(int index) {
        // Out-of-range indexes clamp to the first or last pattern. Every pattern change resets
        // brightness to 255.
        if (index >= BlackWhiteBarType.values().length) {
            index = BlackWhiteBarType.values().length - 1;
        } else if (index <= 0) {
            index = 0;
        }

        // For example, index 100 picks the last BlackWhiteBarType, and -5 picks the first.
        this.pattern = BlackWhiteBarType.values()[index];
        // Even re-selecting the current pattern writes 255 to the device.
        this.setAlpha(255);
    }

    @Override
    public void draw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The black base means any area a pattern leaves unpainted, such as the bar inset, stays
        // black.
        paint.setColor(-16777216);
        canvas.drawRect(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight(), paint);
        // Case numbers come from buildOrdinalMap, not from enum order. A constant mapped to 0
        // draws only the black base.
        switch (buildOrdinalMap()[pattern.ordinal()]) {
            // For example, blackWhite_H is case 3, halves with black on the left and white on the
            // right, while blackWhite_V is case 5, black on top and white below.
            case 1:
                drawCenterSquare(canvas, width, height, true);
                break;
            case 2:
                drawCenterSquare(canvas, width, height, false);
                break;
            case 3:
                drawHalves(canvas, width, height, true, false);
                break;
            case 4:
                drawHalves(canvas, width, height, false, false);
                break;
            case 5:
                drawHalves(canvas, width, height, true, true);
                break;
            case 6:
                drawHalves(canvas, width, height, false, true);
                break;
            case 7:
                // highVoltage_WhiteBar is case 7, giving black, white and black bands from the
                // top; highVoltage_BlackBar is case 8, giving white, black and white.
                drawBars(canvas, width, height, true);
                break;
            case 8:
                drawBars(canvas, width, height, false);
        }
    }

    @Override
    public void release() {
        // Only the paint is dropped; the rects and the static map stay. draw cannot run after
        // this, since it and every helper paint with this field.
        this.paint = null;
        super.release();
    }

    /**
     * Every alpha change goes through here, which keeps the field and the device brightness in
     * step.
     */
    private void setAlpha(int a) {
        alpha = a;
        // The callers here pass only values within 0..255: setBounds clamps, and setPatternIndex
        // passes 255.
        DisplayUtils.setBrightness(getActivity(), alpha);
    }

    // 枚举序号到分支编号的映射
    private static int[] buildOrdinalMap() {
        // Cached in a static field; building it again yields the same table.
        int[] ordinalMap = RectLayer.ordinalMap;
        // Nothing is locked here; concurrent first calls build identical tables, so the last store
        // leaves the same content.
        if (ordinalMap == null) {
            ordinalMap = new int[BlackWhiteBarType.values().length];
            // Each lookup is guarded on its own, so a missing enum constant leaves only its slot
            // at 0 instead of aborting the whole table.
            try {
                ordinalMap[BlackWhiteBarType.blackRect.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[BlackWhiteBarType.blackWhite_H.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[BlackWhiteBarType.blackWhite_V.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[BlackWhiteBarType.highVoltage_BlackBar.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[BlackWhiteBarType.highVoltage_WhiteBar.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[BlackWhiteBarType.whiteBlack_H.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[BlackWhiteBarType.whiteBlack_V.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[BlackWhiteBarType.whiteRect.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }
            // The static field is set only after every slot is filled, so later calls on this
            // thread never see a partly built table.
            RectLayer.ordinalMap = ordinalMap;
        }
        return ordinalMap;
    }
}
