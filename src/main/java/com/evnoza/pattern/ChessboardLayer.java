/*
 * Paints a full-canvas checkerboard of black and white square cells whose side comes from the
 * selected size value. setPatternIndex picks the size, clamping the index into the enum range, and
 * resets the custom side to 8. setBounds changes only that custom side and reports it to the
 * listener. draw reads the size and hands a pixel side to drawChessboard. One Paint and one RectF
 * are reused for every rectangle, so draw must not run after release has set them to null.
 */
package com.evnoza.pattern;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

/**
 * 棋盘格图案层。
 *
 */
public final class ChessboardLayer extends BasePatternRenderer {
    private ChessboardSize size = ChessboardSize.chessboard_8;  //分辨率
    /**
     * Scratch rectangle that is rewritten before each drawRect; its contents between calls mean
     * nothing.
     */
    private RectF bounds = new RectF(0, 0, 0, 0);   //区域(相对层)或区块(相对模式)
    /**
     * Cell side in pixels, used only by the custom size; getIndex returns it whichever size is
     * selected.
     */
    private int cellSize = 8;   //单元格大小
    private Paint paint = new Paint();  //画笔

    /**
     * 构造函数。
     *
     * @param activity 当前活动
     * @param listener 回调监听器
     */
    public ChessboardLayer(Activity activity, PatternListener listener) {
        super(activity, listener);
    }

    /**
     * 绘制棋盘格。
     *
     * @param canvas     画布
     * @param width      画布宽度
     * @param height     画布高度
     * @param resolution 单元格大小
     */
    private void drawChessboard(Canvas canvas, int width, int height, int resolution) {
        //绘制黑色背景
        bounds.left = 0;
        bounds.right = width;
        bounds.top = 0;
        bounds.bottom = height;
        paint.setColor(0xff000000);
        canvas.drawRect(bounds, paint);

        // Ceiling division, so a partial cell at the right or bottom edge is still drawn: width
        // 100 with side 8 gives (100 + 7) / 8 = 13 columns, and the last one spans 96 to 104.
        int cellCountX = (width + resolution - 1) / resolution;
        int cellCountY = (height + resolution - 1) / resolution;

        //绘制棋盘格
        for (int row = 0; row < cellCountY; row++) {
            for (int column = 0; column < cellCountX; column++) {
                bounds.left = column * resolution;
                bounds.right = (column + 1) * resolution;
                bounds.top = row * resolution;
                bounds.bottom = (row + 1) * resolution;

                // A cell is black when the row and column parities differ, so cell (0,0) is white
                // and (0,1) is black; black cells repaint the background.
                boolean black = ((row % 2 == 0) ^ (column % 2 == 0));
                int color = black ? 0xff000000 : 0xffffffff;

                if (clipToCanvas(canvas, bounds)) {
                    paint.setColor(color);
                    canvas.drawRect(bounds, paint);
                }
            }
        }
    }

    @Override
    public final Point getSize() {
        return new Point(0, 0);
    }

    @Override
    public final void setBounds(float x, float y, float width, float height) {
        switch (size) {
            case chessboard_8:
            case chessboard_16:
            case chessboard_32:
            case chessboard_64:
            case chessboard_128:
                //预定义图案不支持自定义区域调整
                break;
            case chessboard_custom:
                // The arithmetic is done in float and truncated to int: x = 5 and width = 2 give 8
                // + 240 / 4 = 68.
                cellSize = (int) (8 + width * 120 / (x - 1));
                PatternListener listener = getListener();
                if (listener != null && getContext() != null) {
                    // The listener receives a one-element array that holds the new side as a boxed
                    // Integer.
                    listener.onDataChanged(new Object[] {cellSize});
                }
                break;
        }
    }

    @Override
    public final void setPatternIndex(int index) {
        // An index past the last constant is clamped to the last one, and a negative index is
        // clamped to 0.
        if (index >= ChessboardSize.values().length) {
            index = ChessboardSize.values().length - 1;
        } else if (index <= 0) {
            index = 0;
        }
        size = ChessboardSize.values()[index];

        switch (size) {
            case chessboard_8:
            case chessboard_16:
            case chessboard_32:
            case chessboard_64:
            case chessboard_128:
                break;
            case chessboard_custom:
                // Selecting custom always restarts from an 8-pixel side; the fixed sizes leave
                // cellSize at its last custom value.
                cellSize = 8;   //默认单元格大小
                break;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        switch (size) {
            case chessboard_8:
                drawChessboard(canvas, width, height, 8);
                break;
            case chessboard_16:
                drawChessboard(canvas, width, height, 16);
                break;
            case chessboard_32:
                drawChessboard(canvas, width, height, 32);
                break;
            case chessboard_64:
                drawChessboard(canvas, width, height, 64);
                break;
            case chessboard_128:
                drawChessboard(canvas, width, height, 128);
                break;
            case chessboard_custom:
                drawChessboard(canvas, width, height, cellSize);
                break;
        }
    }

    @Override
    public final int getIndex() {
        return cellSize;
    }

    @Override
    public final void release() {
        paint = null;
        bounds = null;
        super.release();
    }
}
