/*
 * Draws a view angle pattern by tiling a small bitmap across the whole canvas. The tile holds a
 * label on a flat background. It is painted only in setPatternIndex and then handed to
 * DsBenchmarkLib for the chosen ViewAngleType2, so setPatternIndex must run before draw. Bounds
 * are ignored, and the size is 0 by 0.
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
import android.graphics.Typeface;

import com.app.common.util.view.ViewUtils;
import com.melriza.DsBenchmarkLib;

public final class ViewAnglePattern extends BasePatternRenderer
{
	private ViewAngleType2 viewAngleType = ViewAngleType2.viewangle_horizontal;
	
	private Bitmap bitmap = null;
	private Shader shader = null;
	private Paint shaderPaint = null;
	private Paint textPaint = null;
	private int textWidth;
	private int textHeight;
	private Point bitmapSize;
	
	public ViewAnglePattern(Activity activity, PatternListener listener)
	{
		super(activity, listener);
		
		this.textPaint = new Paint();
		this.textPaint.setTextSize(60f);
		this.textPaint.setAntiAlias(false);
		this.textPaint.setTextAlign(Paint.Align.LEFT);
		Typeface tface = Typeface.create(Typeface.SERIF, Typeface.BOLD);
		this.textPaint.setTypeface(tface);
		Point textSize = ViewUtils.measureText(textPaint, "NOVAPIXEL");
		textWidth = textSize.x;
		textHeight = textSize.y;
		this.bitmapSize = new Point(0, 0);
		// 16px margin on each side, rounded up to a multiple of 8
		this.bitmapSize.x = ((textWidth + 32 + 7) / 8) * 8;
		// Example for either axis: 290 px of text plus 32 is 322, and (322 + 7) / 8 * 8 rounds
		// that up to 328.
		this.bitmapSize.y = ((textHeight + 32 + 7) / 8) * 8;
		this.bitmap = Bitmap.createBitmap(bitmapSize.x, bitmapSize.y, Bitmap.Config.ARGB_8888);
		// REPEAT on both axes lets draw fill a canvas of any size with copies of the tile.
		this.shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		
		this.shaderPaint = new Paint();
		this.shaderPaint.setAntiAlias(false);
		this.shaderPaint.setDither(false);
		this.shaderPaint.setFilterBitmap(false);
		this.shaderPaint.setShader(shader);
	}

	@Override
	public final void setPatternIndex(int index)
	{
		// Clamps indices that are out of range: 7 becomes 3 and -2 becomes 0.
		if (index >= ViewAngleType2.values().length)
		{
			index = ViewAngleType2.values().length - 1;
		}
		else if (index <= 0)
		{
			index = 0;
		}
		
		viewAngleType = ViewAngleType2.values()[index];
		
		Canvas canvas = new Canvas(bitmap);
		int bw = canvas.getWidth();
		int bh = canvas.getHeight();
		
		// The text paint also fills the background before it is switched to black for the label.
		textPaint.setColor(0xffBABABA);
		canvas.drawRect(0, 0, bw, bh, textPaint);
		textPaint.setColor(Color.BLACK);
		// The y argument is the text baseline, set textHeight plus the 16px margin below the top.
		canvas.drawText("NOVAPIXEL", 16f, textHeight + 16f, textPaint);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		
		// The library receives the painted tile with gmpc_viewangle and the type's ordinal, so
		// ViewAngleType2's order matters.
		DsBenchmarkLib.getInstance().applyToBitmap(bitmap, GmpcPattern.gmpc_viewangle, viewAngleType.ordinal());
	}

	public final Point getSize()
	{
		return new Point(0, 0);
	}

	public final void setBounds(float left, float top, float right, float bottom)
	{

	}

	public final void draw(Canvas canvas)
	{
		// drawPaint fills the whole canvas clip with the repeating tile, and bounds play no part.
		this.shaderPaint.setShader(this.shader);
		canvas.drawPaint(this.shaderPaint);
	}

	public final void release()
	{
		this.textPaint = null;
		this.shaderPaint = null;
		this.shader = null;
		// The bitmap is recycled only after the shader and paints that reference it are dropped,
		// and before super.release().
		this.bitmap.recycle();
		this.bitmap = null;
		super.release();
	}

}
