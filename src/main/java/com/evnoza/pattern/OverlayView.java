/*
 * Abstract loop surface view for touch testing. It fills the background with a tiled watermark
 * bitmap, then writes the touch count and each touch's coordinates and draws a numbered, coloured
 * ring at every touch. Touches come in through onTouchEvent into a TouchTracker, and
 * drawForeground reads its points inside a block synchronized on that tracker. Subclasses supply
 * only the two format strings through getTextFormat.
 */
package com.evnoza.pattern;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.app.common.util.view.LoopSurfaceView;
import com.app.common.util.view.ViewUtils;

import java.util.Formatter;
import java.util.Map;

public abstract class OverlayView extends LoopSurfaceView {
	private static long startTime = System.currentTimeMillis();

	private Paint shaderPaint;
	private Paint textPaint;

	private Bitmap watermarkBitmap = null;
	private boolean isReady = false;

	private TouchTracker info;

	/**
	 * Each step widens every ring by stepRadius beyond the 60 px minimum.
	 */
	private int ringStep = 0;

	public OverlayView(Activity activity) {
		super(activity);

		resetDrawThreshold();

		resetUpdateThreshold();

		info = new TouchTracker();

		/* Initialize logo */
		Paint p = new Paint();
		p.setTextSize(16);
		p.setAntiAlias(true);
		p.setTextAlign(Paint.Align.LEFT);
		p.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
		String logoString = "PIXELFORGE";
		Point ltSize = ViewUtils.measureText(p, logoString);

		Point mbSize = new Point(0, 0);
		final int RESOLUTION = 8;
		// Adds 8 and rounds up to a multiple of 8: a 70 px text width gives (70 + 8 + 7) / 8 * 8 =
		// 80.
		mbSize.x = ((ltSize.x + RESOLUTION) + (RESOLUTION - 1)) / RESOLUTION * RESOLUTION;
		mbSize.y = ((ltSize.y + RESOLUTION) + (RESOLUTION - 1)) / RESOLUTION * RESOLUTION;
		this.watermarkBitmap = Bitmap.createBitmap(mbSize.x, mbSize.y, Bitmap.Config.ARGB_8888);
		Canvas watermarkCanvas = new Canvas(this.watermarkBitmap);
		int width = watermarkCanvas.getWidth();
		int height = watermarkCanvas.getHeight();
		p.setColor(0xff404040);
		// The whole bitmap is filled dark grey and the text drawn in a slightly lighter grey, so
		// the watermark stays faint.
		watermarkCanvas.drawRect(0, 0, width, height, p);
		p.setColor(0xff484848);
		float x = 4;
		// The baseline sits the text height plus 4 px down, leaving a 4 px margin above the text.
		float y = 4 + ltSize.y;
		watermarkCanvas.drawText(logoString, x, y, p);
		watermarkCanvas.save(Canvas.ALL_SAVE_FLAG);

		// Set this bitmapShader as the paint's shader
		BitmapShader bitmapShader = new BitmapShader(this.watermarkBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		shaderPaint = new Paint();
		shaderPaint.setShader(bitmapShader);

		/* Initialize text */
		this.textPaint = new Paint();
		this.textPaint.setAntiAlias(true);
		this.textPaint.setColor(0xff000000);
	}

	/**
	 * Format 0 takes the touch count and the maximum pointer count; format 1 takes a one-based
	 * touch number and the x and y of that touch.
	 */
	protected abstract String getTextFormat(int i);

	@Override
	protected final void drawBackground(Canvas canvas) {
		canvas.drawPaint(this.shaderPaint);
	}

	@Override
	protected final void drawForeground(Canvas canvas) {
		StringBuilder stringBuilder = new StringBuilder(256);
		Point currentPos = new Point(16, 16);

		/* Number of touches */
		int touchIndex = 0;
		String format = getTextFormat(0);
		stringBuilder.setLength(0);
		Formatter formatter = new Formatter(stringBuilder);
		formatter.format(format, Integer.valueOf(this.info.getTouchCount()), Integer.valueOf(this.info.getMaxPointerCount()));
		formatter.close();
		String text = stringBuilder.toString();

		this.textPaint.setTextSize(24);
		Point textSize = ViewUtils.measureText(this.textPaint, text);
		this.textPaint.setColor(0xff000000);
		// The black copy one pixel lower and to the right forms a shadow behind the white text.
		canvas.drawText(text, currentPos.x + 1, currentPos.y + textSize.y + 1, this.textPaint);
		this.textPaint.setColor(0xffffffff);
		canvas.drawText(text, currentPos.x, currentPos.y + textSize.y, this.textPaint);
		/* Number of touches */

		synchronized (this.info) {
			Map<Integer, TouchPoint> touchPoints = this.info.getTouchPoints();
			/* Each touch */
			for (Map.Entry<Integer, TouchPoint> entry : touchPoints.entrySet()) {
				TouchPoint touchPoint = entry.getValue();
				if (touchPoint == null) {
					continue;
				}

				// Each line goes below the previous one by that text's height plus a 16 px gap.
				currentPos.y = currentPos.y + textSize.y + 16;

				stringBuilder.setLength(0);
				formatter = new Formatter(stringBuilder);
				formatter.format(getTextFormat(1), Integer.valueOf(touchIndex + 1), Integer.valueOf(touchPoint.x), Integer.valueOf(touchPoint.y));
				formatter.close();
				text = stringBuilder.toString();

				this.textPaint.setTextSize(18);
				textSize = ViewUtils.measureText(this.textPaint, text);
				this.textPaint.setColor(0xff000000);
				canvas.drawText(text, currentPos.x + 1, currentPos.y + textSize.y + 1, this.textPaint);
				this.textPaint.setColor(0xffffffff);
				canvas.drawText(text, currentPos.x, currentPos.y + textSize.y, this.textPaint);

				touchIndex++;
			}
			/* Each touch */

			/* Coordinate the different colored circles and numbers */
			int circleNum = 1;
			for (Map.Entry<Integer, TouchPoint> entry : touchPoints.entrySet()) {
				TouchPoint touchPoint = entry.getValue();

				if (touchPoint == null) {
					continue;
				}

				// Keeps the low 24 bits of the colour field as the RGB colour and forces alpha to
				// 0xA0, so rings are always partly transparent.
				int color = 0xa0000000 | (touchPoint.color & 0x00ffffff);
				this.textPaint.setColor(color);
				this.textPaint.setStyle(Paint.Style.STROKE);

				int minRadius = 60;
				// The stroke is 16 px wide and each step adds 8 px: ringStep 0 gives a 60 px
				// radius, and 2 gives 76 px.
				final int stepRadius = 32 / 4;
				this.textPaint.setStrokeWidth(32 / 2);
				canvas.drawCircle(touchPoint.x, touchPoint.y, minRadius + (ringStep * stepRadius), this.textPaint);

				this.textPaint.setColor(-1);

				String number = Integer.valueOf(circleNum).toString();
				this.textPaint.setTextSize(60);
				this.textPaint.setStyle(Paint.Style.FILL);
				Point textExtents = ViewUtils.measureText(this.textPaint, number);
				// Moving left by half the width and setting the baseline half the height down
				// centres the number on the touch point.
				canvas.drawText(number, touchPoint.x - textExtents.x / 2, touchPoint.y + textExtents.y / 2, this.textPaint);

				circleNum++;
			}
			/* Coordinate the different colored circles and numbers */
		}
	}	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    // Every touch event marks a redraw, and returning true keeps the rest of the gesture's
	    // events coming here.
	    info.updateTouches(event);
	    setDrawPending(true);
	    return true;
	}

	@Override
	public final void release() {
		// The threads stop before the paints, bitmap and tracker are freed, so no draw pass can
		// use them afterwards.
		stopThreads();
		this.textPaint = null;
		this.shaderPaint = null;
		this.watermarkBitmap.recycle();
		this.watermarkBitmap = null;
		this.info.release();
		this.info = null;
		super.release();
	}

	@Override
	protected final void onUpdate() {
		// Each update tick only marks an update as pending.
		setUpdatePending(true);
	}
}
