/*
 * Fills the canvas with a noise texture tiled from a bitmap about half the screen size.
 * generateNoise asks DsBenchmarkLib to fill the bitmap for the current NoiseType2, but only while
 * the base class's active flag is clear; it then sets the flag. draw calls generateNoise and then
 * paints the whole canvas through a repeating BitmapShader.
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

public final class NoisePattern extends BasePatternRenderer {

	private NoiseType2				type;
	private Shader					shader;
	private Paint					paint;
	private Bitmap					bitmap;
	private Point					size;

    public NoisePattern(Activity activity, PatternListener listener) {
            super( activity, listener);
            this.type = NoiseType2.colorNoise;
            this.bitmap = null;
            this.shader = null;
            this.paint = null;
            this.size = ScreenUtils.getScreenSize( activity );
            // Halves each screen dimension and rounds it up to a multiple of 8; for example, 1080
            // becomes 540 and then 544. The next lines raise each dimension to at least 64.
            this.size.x = (this.size.x / 2 + 7 ) / 8 * 8;
            this.size.y = (this.size.y / 2 + 7 ) / 8 * 8;
            this.size.x = this.size.x > 64 ? this.size.x : 64;
            this.size.y = this.size.y > 64 ? this.size.y : 64;
            this.bitmap = Bitmap.createBitmap( this.size.x, this.size.y, Bitmap.Config.ARGB_8888 );
            // REPEAT in both directions lets the half-size tile cover the whole canvas in
            // drawPaint.
            this.shader = new BitmapShader( this.bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT );
            this.paint = new Paint( Paint.FILTER_BITMAP_FLAG );
            this.paint.setShader( this.shader );
        }

	@Override
	public final long getOnTime( ) {
		return 300;
	}
	
	@Override
	public final long getOffTime( ) {
		return 10;
	}

	@Override
	public final Point getSize() {
		return new Point( 0, 0 );
	}

	@Override
	public final void setBounds( float screenPxW, float screenPxH, float touchX, float touchY ) {
	}

	private void generateNoise( ) {
		// After the first fill sets the active flag, later draws reuse the bitmap without calling
		// into DsBenchmarkLib again.
		if ( !this.isActive() ) {
			DsBenchmarkLib.getInstance().applyToBitmap( this.bitmap, GmpcPattern.gmpc_noise, this.type.ordinal() );
			this.setActive( true );
		}
	}

	@Override
	public final void setPatternIndex( int index ) {
			// Clamps out-of-range indexes to the first or last noise type.
			if ( index >= NoiseType2.values().length ) index = NoiseType2.values().length - 1;
			else if ( index <= 0 ) index = 0;
			this.type = NoiseType2.values()[index];
			switch ( this.type ) {
				case whiteNoise      : case  colorNoise		: case grayLevelNoise: case redNoise:case greenNoise:case blueNoise: this.generateNoise(); break;
			}
	}

	@Override
	public final void draw( Canvas canvas ) {
		generateNoise( );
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
