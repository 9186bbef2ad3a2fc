/*
 * Paints display test patterns onto a Canvas. draw fills the canvas black, looks up the selected
 * LineGridType in a lazily built table that maps enum ordinals to case numbers, and combines
 * helpers for a border, a centred grid, four corner circles, a centre circle and crosses. All
 * helpers share one Paint and set its colour themselves. Those that switch to STROKE set it back
 * to FILL, which the black background fill relies on. setPatternIndex picks the pattern by clamped
 * enum index, and release drops the Paint, so draw must not run afterwards.
 */
package com.evnoza.pattern;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

public final class LinePattern extends BasePatternRenderer {
    /**
     * Static cache shared by every instance, filled on the first draw by buildOrdinalMap; slot i
     * holds the draw case for the constant whose ordinal is i.
     */
    private static int[] ordinalMap;
    /**
     * The default maps to case 1, the white border, grid, circles and centre circle.
     */
    private LineGridType pattern = LineGridType.line_grid5cycle;
    private Paint paint = new Paint();

    public LinePattern(Activity activity, PatternListener listener) {
        super(activity, listener);
        // Anti-aliasing is off, so a line on a whole pixel column or row lights that one fully.
        paint.setAntiAlias(false);
    }

    /**
     * Circle radius is twice minDim/16, and centres sit (count-2) radius steps from the middle on
     * each axis.
     */
    private void drawCircles(Canvas canvas, float width, float height, int color) {
        float minDim = Math.min(width, height);
        float circleRadius = minDim / 16.0F;
        int horizontalCount = (int) (width / 2.0F / circleRadius);
        int verticalCount = (int) (height / 2.0F / circleRadius);

        // For 1920x1080, r is 67.5 and the counts are 14 and 8, so centres fall at x 150 and 1770,
        // y 135 and 945, each with radius 135.
        float[][] circles = new float[][]{
                {width / 2.0F - (float) (horizontalCount - 2) * circleRadius, height / 2.0F - (float) (verticalCount - 2) * circleRadius, 2.0F * circleRadius},
                {width / 2.0F + (float) (horizontalCount - 2) * circleRadius, height / 2.0F - (float) (verticalCount - 2) * circleRadius, 2.0F * circleRadius},
                {width / 2.0F - (float) (horizontalCount - 2) * circleRadius, height / 2.0F + (float) (verticalCount - 2) * circleRadius, 2.0F * circleRadius},
                {width / 2.0F + (float) (horizontalCount - 2) * circleRadius, height / 2.0F + (float) (verticalCount - 2) * circleRadius, 2.0F * circleRadius}
        };

        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);

        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(circles[i][0], circles[i][1], circles[i][2], paint);
            drawX(canvas, circles[i][0], circles[i][1], color);
        }

        // Style goes back to FILL because draw paints its black background rectangle with this
        // same Paint.
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawCross(Canvas canvas, int width, int height) {
        // -1 is every ARGB bit set, which is opaque white.
        paint.setColor(-1);
        // For 1920x1080 the vertical line sits at x 959.5 and the horizontal line at y 540,
        // because height uses integer halving.
        canvas.drawLines(new float[]{
                (float) (width - 1) / 2.0F, 0.0F, (float) (width - 1) / 2.0F, (float) (height - 1),
                0.0F, (float) (height / 2), (float) (width - 1), (float) (height / 2)
        }, paint);
    }

    private void drawGrid(Canvas canvas, int width, int height, float gridSpacing, int color) {
        int widthMinusOne = width - 1;
        int heightMinusOne = height - 1;

        // Despite its name, hLines counts the vertical lines stepped along x; adding spacing minus
        // one before truncating rounds the count up. For width 1920 and spacing 67.5,
        // (960+66.5)/67.5 truncates to 15, so x runs from 960 out to 960±945.
        int hLines = (int) (((float) (width / 2) + gridSpacing - 1.0f) / gridSpacing);
        int vLines = (int) (((float) (height / 2) + gridSpacing - 1.0f) / gridSpacing);

        paint.setColor(color);

        // At i 0 both calls draw the same centre line; lines end at the last pixel row or column,
        // not at width or height.
        for (int i = 0; i < hLines; ++i) {
            float xPos = (float) (width / 2) + (float) i * gridSpacing;
            canvas.drawLine(xPos, 0.0F, xPos, heightMinusOne, paint);
            xPos = (float) (width / 2) - (float) i * gridSpacing;
            canvas.drawLine(xPos, 0.0F, xPos, heightMinusOne, paint);
        }

        for (int i = 0; i < vLines; ++i) {
            float yPos = (float) (height / 2) + (float) i * gridSpacing;
            canvas.drawLine(0.0F, yPos, widthMinusOne, yPos, paint);
            yPos = (float) (height / 2) - (float) i * gridSpacing;
            canvas.drawLine(0.0F, yPos, widthMinusOne, yPos, paint);
        }
    }

    private void drawBorder(Canvas canvas, int width, int height, int color) {
        float boundsWidth = width - 1;
        float boundsHeight = height - 1;
        // The four segments run along pixel 0 and the last column and row, so the outline lands on
        // the outermost pixels.
        float[] boundsLines = new float[]{
                0.0F, 0.0F, 0.0F, boundsHeight,
                0.0F, boundsHeight, boundsWidth, boundsHeight,
                boundsWidth, boundsHeight, boundsWidth, 0.0F,
                boundsWidth, 0.0F, 0.0F, 0.0F
        };
        paint.setColor(color);
        canvas.drawLines(boundsLines, paint);
    }

    private void drawX(Canvas canvas, float posX, float posY, int color) {
        // The two diagonals reach 4 px each way from the point, giving an 8 px X.
        float offsetX1 = posX - 4.0F;
        float offsetY1 = posY - 4.0F;
        float offsetX2 = posX + 4.0F;
        float offsetY2 = posY + 4.0F;

        float[] xMarks = new float[]{
                offsetX1, offsetY1, offsetX2, offsetY2, offsetX2, offsetY1, offsetX1, offsetY2
        };

        paint.setColor(color);
        canvas.drawLines(xMarks, paint);
    }

    private void drawCircleCross(Canvas canvas, int width, int height, int color) {
        float centerX = (float) (width / 2);
        float centerY = (float) (height / 2);
        // The radius is the smaller half-dimension, so the circle touches the nearer pair of
        // edges; 1920x1080 gives centre (960,540) and radius 540.
        float maxRadius = Math.min(centerX, centerY);

        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, maxRadius, paint);
        paint.setStyle(Paint.Style.FILL);

        drawX(canvas, centerX, centerY, color);
    }

    // 枚举序号到分支编号的映射
    private static int[] buildOrdinalMap() {
        // Built once and then reused. A constant that never gets assigned keeps slot 0, which
        // matches no case in draw.
        int[] ordinalMap = LinePattern.ordinalMap;
        if (ordinalMap == null) {
            ordinalMap = new int[LineGridType.values().length];
            try {
                // If a named constant is absent from LineGridType at run time, the
                // NoSuchFieldError is swallowed and its slot stays 0.
                ordinalMap[LineGridType.line_cross.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[LineGridType.line_cycle.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[LineGridType.line_grid16.ordinal()] = 11;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[LineGridType.line_grid5cycle.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[LineGridType.line_grid5cycle_blue.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[LineGridType.line_grid5cycle_green.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[LineGridType.line_grid5cycle_red.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[LineGridType.line_gridCustom.ordinal()] = 12;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[LineGridType.line_rect.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[LineGridType.line_rectCross.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[LineGridType.line_rectCycle.ordinal()] = 9;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinalMap[LineGridType.line_rectXcross.ordinal()] = 10;
            } catch (NoSuchFieldError ignored) {
            }
            LinePattern.ordinalMap = ordinalMap;
        }
        return ordinalMap;
    }

    @Override
    public Point getSize() {
        // Fixed size, independent of the canvas or any bounds.
        return new Point(100, 50);
    }

    @Override
    public void setBounds(float w, float h, float x, float y) {
        //no implements
    }

    @Override
    public void setPatternIndex(int index) {
        // Out-of-range indexes are clamped rather than rejected: any index past the end picks the
        // last constant, and -3 picks the first.
        if (index >= LineGridType.values().length) {
            index = LineGridType.values().length - 1;
        } else if (index <= 0) {
            index = 0;
        }

        pattern = LineGridType.values()[index];
    }

    @Override
    public void draw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float minDimension = (float) Math.min(width, height);

        paint.setColor(Color.BLACK);
        // Clears to black with whatever style the Paint holds, which is FILL from construction and
        // after every helper.
        canvas.drawRect(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight(), paint);

        // A slot of 0 hits no case, leaving the canvas plain black.
        switch (buildOrdinalMap()[pattern.ordinal()]) {
            // Cases 1 to 4 draw the same composite in white, red, green and blue.
            case 1:
                drawBorder(canvas, width, height, Color.WHITE);
                drawGrid(canvas, width, height, minDimension / 16.0F, Color.WHITE);
                drawCircles(canvas, (float) width, (float) height, Color.WHITE);
                drawCircleCross(canvas, width, height, Color.WHITE);
                break;
            case 2:
                drawBorder(canvas, width, height, Color.RED);
                drawGrid(canvas, width, height, minDimension / 16.0F, Color.RED);
                drawCircles(canvas, (float) width, (float) height, Color.RED);
                drawCircleCross(canvas, width, height, Color.RED);
                break;
            case 3:
                drawBorder(canvas, width, height, Color.GREEN);
                drawGrid(canvas, width, height, minDimension / 16.0F, Color.GREEN);
                drawCircles(canvas, (float) width, (float) height, Color.GREEN);
                drawCircleCross(canvas, width, height, Color.GREEN);
                break;
            case 4:
                drawBorder(canvas, width, height, Color.BLUE);
                drawGrid(canvas, width, height, minDimension / 16.0F, Color.BLUE);
                drawCircles(canvas, (float) width, (float) height, Color.BLUE);
                drawCircleCross(canvas, width, height, Color.BLUE);
                break;
            case 5:
                drawBorder(canvas, width, height, Color.WHITE);
                break;
            case 6:
                drawBorder(canvas, width, height, Color.WHITE);
                drawCross(canvas, width, height);
                break;
            case 7:
                drawCross(canvas, width, height);
                break;
            case 8:
                drawCircleCross(canvas, width, height, Color.WHITE);
                break;
            case 9:
                drawBorder(canvas, width, height, Color.WHITE);
                drawCircleCross(canvas, width, height, Color.WHITE);
                break;
            case 10:
                drawBorder(canvas, width, height, Color.WHITE);
                // Inclusive last-pixel coordinates, matching drawBorder, so the diagonals meet its
                // corners.
                int wMinus1 = width - 1;
                int hMinus1 = height - 1;
                // Two segments: top-left to bottom-right, then top-right to bottom-left.
                float[] diagonalLines = new float[]{0.0F, 0.0F,
                        (float) wMinus1,
                        (float) hMinus1,
                        (float) wMinus1,
                        0.0F, 0.0F,
                        (float) hMinus1};
                this.paint.setColor(Color.WHITE);
                canvas.drawLines(diagonalLines, this.paint);
                break;
            case 11:
                this.drawBorder(canvas, width, height, Color.WHITE);
                this.drawGrid(canvas, width, height, minDimension / 16.0F, Color.WHITE);
                break;
            // Draws exactly what case 11 draws: a white border and a grid spaced at
            // minDimension/16.
            case 12:
                this.drawBorder(canvas, width, height, Color.WHITE);
                this.drawGrid(canvas, width, height, minDimension / 16.0F, Color.WHITE);
        }
    }

    @Override
    public void release() {
        // Every helper and draw use paint, so draw called after this throws NullPointerException.
        this.paint = null;
        super.release();
    }
}
