/*
 * Draws ten stepped-luminance stripes across the top half of the canvas and ten across the bottom
 * half, in gray or in one color channel. setPatternIndex picks the TenBitStripeType and sets the
 * weights mask. draw lays out each half with layoutStrip and colors each cell through colorFor,
 * which writes into the shared invertedWeights object. Touch input has no effect.
 */
package com.evnoza.pattern;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import com.framework.api.common.graphics.ArgbColor;

public final class ColorStepPattern extends BasePatternRenderer {

    private TenBitStripeType		type;
    private RectF					sourceRect;
    private RectF					cellRect;
    /**
     * Per-channel 0/1 mask that colorFor multiplies by the luminance.
     */
    private ArgbColor				weights;
    /**
     * Scratch color that every colorFor call overwrites.
     */
    private ArgbColor				invertedWeights;
	private Paint					paint;

	public ColorStepPattern(Activity activity, PatternListener listener) {
		super( activity, listener );
		this.type = TenBitStripeType.gray_10_h;
    	this.sourceRect = new RectF( 0, 0, 0, 0 );
    	this.cellRect = new RectF( 0, 0, 0, 0 );
    	this.weights = new ArgbColor( 1, 1, 1 );
    	this.invertedWeights = new ArgbColor( 0, 0, 0 );
	    this.paint = new Paint();
	}

	@Override
	public final Point getSize() {
		return new Point( 0, 0 );
	}

	/**
	 * Left empty, so touches never change this pattern.
	 */
	@Override
  	public final void setBounds( float screenPxW, float screenPxH, float touchX, float touchY ) {
	}

	@Override
	public final void setPatternIndex( int index ) {
		// Clamps out-of-range indexes to the first or last type.
		if ( index >= TenBitStripeType.values().length ) index = TenBitStripeType.values().length - 1;
		else if ( index <= 0 ) index = 0;
		this.type = TenBitStripeType.values()[index];
		switch ( this.type ) {
			case gray_10_h	: this.weights.red = this.weights.green = this.weights.blue = 1; break;
			case red_10_h	: this.weights.red = 1; this.weights.green = 0; this.weights.blue = 0; break;
			case green_10_h	: this.weights.red = 0; this.weights.green = 1; this.weights.blue = 0; break;
			case blue_10_h	: this.weights.red = 0; this.weights.green = 0; this.weights.blue = 1; break;
		}
	}
	
	/**
	 * When normal is true, lum = position*10, so positions 0..9 give 0..90. Otherwise lum = 255 -
	 * position*10; for example, position 4 gives 215. Each channel is its mask times lum.
	 */
	private int colorFor( boolean normal, int position ) {
    	int lum = 0;
    	if ( normal ) {
    		lum = position * 10;
    	}
    	else
    	{
    		lum = ( 255 - position * 10 );
    	}
    	this.invertedWeights.red = this.weights.red * lum;
    	this.invertedWeights.green = this.weights.green * lum;
    	this.invertedWeights.blue = this.weights.blue * lum;
    	return this.invertedWeights.toArgb( 255 );
	}

    @Override
    public final void draw( Canvas canvas ) {
		int screenPxW = canvas.getWidth();
		int screenPxH = canvas.getHeight();
		// Only these four types have a case; a type without one leaves the canvas untouched.
		switch ( this.type ) {
			case gray_10_h:
			case red_10_h:
			case green_10_h:
			case blue_10_h:
				float w = screenPxW;
				float h = screenPxH;
		        this.sourceRect.left = 0;
		        this.sourceRect.right = w + this.sourceRect.left;
		        this.sourceRect.top = 0;
		        // The first strip set covers the top half, with luminance 0 to 90 as position goes
		        // from 0 to 9.
		        this.sourceRect.bottom = h / 2;
		        for ( int position = 0; position < 10; position++ ) {
					layoutStrip( this.sourceRect, this.cellRect, 10, 1, position );
					if ( clipToCanvas( canvas, this.cellRect ) ) {
						int color = colorFor( true, position );
						this.paint.setColor( color );
						canvas.drawRect( this.cellRect, this.paint );
					}
		        }
		        // The same rectangle is reused for the bottom half.
		        this.sourceRect.top = h / 2;
		        this.sourceRect.bottom = h;
		        for ( int position = 0; position < 10; position++ ) {
					layoutStrip( this.sourceRect, this.cellRect, 10, 1, position );
					if ( clipToCanvas( canvas, this.cellRect ) ) {
						// Passing 9 - position flips the index, so positions 0..9 get lum 165..255
						// (255-90 first, 255 last).
						int color = colorFor( false, 9 - position );
						this.paint.setColor( color );
						canvas.drawRect( this.cellRect, this.paint );
					}
		        }

				break;
		}
	}

    @Override
    public final void release() {
    	this.sourceRect = null;
    	this.weights = this.invertedWeights = null;
	    this.paint = null;
	    super.release();
    }

}
