/*
 * Fills the canvas with a polarity-inversion pattern from a bitmap at least the screen size, tiled
 * by a BitmapShader. setPatternIndex picks the PolarityInversionType and has DsBenchmarkLib
 * regenerate the bitmap at once. draw only repaints, so it shows whatever the last setPatternIndex
 * call wrote. Touch input has no effect.
 */
package com.evnoza.pattern;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;

import com.common.os.tools.media.ScreenUtils;
import com.melriza.DsBenchmarkLib;

public final class PolarityInversionPattern extends BasePatternRenderer {

	private PolarityInversionType	type;
	private Shader					shader;
	private Paint					paint;
	private Bitmap					bitmap;
	private Point					size;

    public PolarityInversionPattern(Activity activity, PatternListener listener) {
            super( activity, listener);
            this.type = PolarityInversionType.polarityinversion_dot;
            this.bitmap = null;
            this.shader = null;
            this.paint = null;
            this.size = ScreenUtils.getScreenSize( activity );
            // Rounds each screen dimension up to a multiple of 8, for example 2340 to 2344, then
            // raises it to at least 64.
            this.size.x = ( this.size.x + 7 ) / 8 * 8;
            this.size.y = ( this.size.y + 7 ) / 8 * 8;
            this.size.x = this.size.x > 64 ? this.size.x : 64;
            this.size.y = this.size.y > 64 ? this.size.y : 64;
            this.bitmap = Bitmap.createBitmap( this.size.x, this.size.y, Bitmap.Config.ARGB_8888 );
            this.shader = new BitmapShader( this.bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT );
            this.paint = new Paint();
            // Anti-aliasing, dithering and bitmap filtering are off so bitmap pixels reach the
            // canvas without smoothing or dither noise.
            this.paint.setAntiAlias( false );
            this.paint.setDither( false );
            this.paint.setFilterBitmap( false );
            this.paint.setShader( this.shader );
    }

	@Override
	public final Point getSize() {
		return new Point( 0, 0 );
	}
	
	@Override
  	public final void setBounds( float screenPxW, float screenPxH, float touchX, float touchY ) {
	}

	@Override
	public final void setPatternIndex( int index ) {
		// Clamps out-of-range indexes to the first or last type.
		if ( index >= PolarityInversionType.values().length ) index = PolarityInversionType.values().length - 1;
		else if ( index <= 0 ) index = 0;
		this.type = PolarityInversionType.values()[index];
		// Rewrites the bitmap on every index change, using the type's ordinal as the variant.
		DsBenchmarkLib.getInstance().applyToBitmap( this.bitmap, GmpcPattern.gmpc_polarityInversion, this.type.ordinal() );
	}

	@Override
	public final void draw( Canvas canvas ) {
		// Re-attaches the shader each frame before filling the canvas with the tiled bitmap.
		this.paint.setShader( this.shader );
        canvas.drawPaint( this.paint );
	}

    @Override
    public final void release() {
    	this.paint = null;
    	this.shader = null;
    	// Frees the bitmap's pixel memory, so this renderer cannot draw after release.
    	this.bitmap.recycle();
    	this.bitmap = null;
        super.release();
    }

}
