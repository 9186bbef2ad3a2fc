/*
 * Draws two blocks of stepped gradient stripes, in gray or in a single red, green or blue channel;
 * in one block the luminance falls with stripe position and in the other it rises. setPatternIndex
 * picks the GrayscaleStripeType, sets the channel mask in startWeights, and resets scale and
 * offset. setBounds turns a touch point into a new offset and scale and reports them to the
 * listener. draw routes each type to drawColumns or drawRows with 8, 16, 32, 64 or 256 stripes.
 * Those helpers reuse sourceRect, cellRect, endWeights and paint as shared scratch state, so two
 * draws must not run at the same time.
 */
package com.evnoza.pattern;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import com.framework.api.common.graphics.ArgbColor;

public final class ColorGradientPattern extends BasePatternRenderer {
	
    /**
     * Current stripe layout; its _h or _v suffix and its number decide how draw lays out the
     * stripes.
     */
    private GrayscaleStripeType		type;
	/**
	 * Block size as a multiple of the screen width (columns) or height (rows); at 1 a block is
	 * exactly one screen across.
	 */
	private float					scale;
	/**
	 * Slides both blocks along the stripe axis; with scale 1, offset 0 pushes the first block
	 * fully off-screen before the origin and offset 1 puts it at the origin.
	 */
	private float					offset;
    /**
     * Block rectangle, placed for the first block and then shifted by one block size for the
     * second.
     */
    private RectF					sourceRect;
    /**
     * Receives each stripe's bounds before the stripe is clipped and painted.
     */
    private RectF					cellRect;
    /**
     * Per-channel 0/1 mask that colorFor multiplies by the luminance.
     */
    private ArgbColor				startWeights;
    /**
     * Scratch color that every colorFor call overwrites.
     */
    private ArgbColor				endWeights;
	private Paint					paint;
	
	/**
	 * Starts as an 8-stripe horizontal gray gradient at scale 1, offset 0.
	 */
	public ColorGradientPattern(Activity activity, PatternListener listener) {
		super( activity, listener );
		this.type = GrayscaleStripeType.gray_8_h;
		this.scale = 1;
		this.offset = 0;
    	this.sourceRect = new RectF( 0, 0, 0, 0 );
    	this.cellRect = new RectF( 0, 0, 0, 0 );
    	this.startWeights = new ArgbColor( 1, 1, 1 );
    	this.endWeights = new ArgbColor( 0, 0, 0 );
	    this.paint = new Paint();
	}

	@Override
	public final Point getSize() {
		return new Point( 0, 0 );
	}
	
	@Override
  	public final void setBounds( float screenPxW, float screenPxH, float touchX, float touchY ) {
  		// Maps touch X to 1..4 across the screen (3*x/(w-1)+1); for example, x=540 on a 1081-px
  		// width gives 2.5. The clamp to 1..255 only acts on touches outside the screen.
  		float scale = 3f * touchX / ( screenPxW - 1 ) + 1;
  		if ( scale > 255 ) scale = 255;
  		else if ( scale < 1 ) scale = 1;
  		// Same mapping for touch Y against the screen height.
  		float offset = 3f * touchY / ( screenPxH - 1 ) + 1;
  		if ( offset > 255 ) offset = 255;
  		else if ( offset < 1 ) offset = 1;
  		// The locals scale and offset shadow the fields, so only the this.-qualified assignments
  		// change state. For _h types, offset becomes touch X as a fraction of (width-1); for _v
  		// types it becomes touch Y as a fraction of (height-1). For example, x=540 of width 1081
  		// gives 0.5. Math.round makes scale a whole number, so on-screen touches step it through 1
  		// to 4.
  		switch ( this.type ) {
			case gray_8_h		: case gray_16_h        : case gray_32_h		: case gray_64_h		  	: case gray_256_h:
			case red_8_h      	: case red_16_h         : case red_32_h        : case red_64_h          	: case red_256_h:
			case green_8_h    	: case green_16_h        : case green_32_h 	: case green_64_h  			: case green_256_h:
			case blue_8_h     	: case blue_16_h         : case blue_32_h  	: case blue_64_h 			: case blue_256_h:
				this.offset = touchX / ( screenPxW - 1 );
				this.scale = Math.round( offset );
				break;
			
			case gray_8_v		: case gray_16_v        : case gray_32_v		: case gray_64_v		  	: case gray_256_v:
			case red_8_v      	: case red_16_v         : case red_32_v        : case red_64_v          	: case red_256_v:
			case green_8_v    	: case green_16_v        : case green_32_v 	: case green_64_v  			: case green_256_v:
			case blue_8_v     	: case blue_16_v         : case blue_32_v  	: case blue_64_v 			: case blue_256_v:
				this.offset = touchY / ( screenPxH - 1 );
				this.scale = Math.round( scale );
				break;
		}
    	// Sends offset then scale as an Object array, but only when both a listener and a context
    	// are present.
    	PatternListener listener = this.getListener();
        if ( listener != null && this.getContext() != null ) {
        	listener.onDataChanged( new Object[] { this.offset, this.scale } );
        }			
	}

	@Override
	public final void setPatternIndex( int index ) {
		// Clamps out-of-range indexes to the first or last type; for example, -3 selects index 0.
		if ( index >= GrayscaleStripeType.values().length ) index = GrayscaleStripeType.values().length - 1;
		else if ( index <= 0 ) index = 0;
		this.type = GrayscaleStripeType.values()[index];
    	// A new type restarts from scale 1 and offset 0, whatever the last touch was.
    	this.scale = 1;
    	this.offset = 0;
    	// Sets startWeights so colorFor keeps only the chosen channels; gray keeps all three.
    	switch ( this.type ) {
			case gray_8_h		: case gray_8_v			: case gray_16_h		: case gray_16_v		: case gray_32_h		: case gray_32_v		: case gray_64_h		: case gray_64_v		: case gray_256_h	: case gray_256_v	:	// gray
				this.startWeights.red = 1;
				this.startWeights.green = 1;
				this.startWeights.blue = 1;
				break;

			case red_8_h      	: case red_8_v       	: case red_16_h       	: case red_16_v        	: case red_32_h       	: case red_32_v       	: case red_64_h       	: case red_64_v        	: case red_256_h     	: case red_256_v   	:	// red
				this.startWeights.red = 1;
				this.startWeights.green = 0;
				this.startWeights.blue = 0;
				break;

			case green_8_h    	: case green_8_v     	: case green_16_h     	: case green_16_v      	: case green_32_h     	: case green_32_v     	: case green_64_h     	: case green_64_v      	: case green_256_h   	: case green_256_v	:	// green
				this.startWeights.red = 0;
				this.startWeights.green = 1;
				this.startWeights.blue = 0;
				break;

			case blue_8_h     	: case blue_8_v      	: case blue_16_h      	: case blue_16_v       	: case blue_32_h      	: case blue_32_v      	: case blue_64_h      	: case blue_64_v       	: case blue_256_h    	: case blue_256_v	:	// blue
				this.startWeights.red = 0;
				this.startWeights.green = 0;
				this.startWeights.blue = 1;
				break;
		}
	}
	
	/**
	 * Maps position 0..nsquares-1 linearly onto luminance 0..255, truncating. For example,
	 * nsquares 8 and position 3 give 255*3/7 = 109.28, so 109. Each channel is its mask times lum,
	 * so red types give (109,0,0). The value is written into endWeights, so it must be converted
	 * before the next call.
	 */
	private int colorFor( int nsquares, int position ) {
    	int lum = (int)( ( 255 * (float)position ) / ( nsquares - 1 ) );
    	this.endWeights.red = this.startWeights.red * lum;
    	this.endWeights.green = this.startWeights.green * lum;
    	this.endWeights.blue = this.startWeights.blue * lum;
    	return this.endWeights.toArgb( 255 );
	}

	/**
	 * Lays out two screen-high blocks of stripes along X, each squareSize wide. In the first block
	 * the luminance index runs from nstripes-1 down to 0; in the second it runs from 0 up.
	 */
	private void drawColumns( Canvas canvas, int screenPxW, int screenPxH, int nstripes ) {
    	float squareSize = scale * screenPxW;
        this.sourceRect.top = 0;
        this.sourceRect.bottom = screenPxH;
        // With scale 1 and width 1000: offset 0 gives left -1000, leaving only the second block
        // on-screen at 0..1000; offset 1 gives left 0, so the first block fills the screen.
        this.sourceRect.left = ( screenPxW - squareSize * 2.0f ) * ( 1.0f - offset );
        this.sourceRect.right = this.sourceRect.left + squareSize;
        for ( int position = 0; position < nstripes; position++ ) {
			layoutStrip( this.sourceRect, this.cellRect, nstripes, 1, position );
			// A stripe is painted only when clipToCanvas returns true for its cell.
			if ( clipToCanvas( canvas, this.cellRect ) ) {
				int color = colorFor( nstripes, nstripes - 1 - position );
				this.paint.setColor( color );
				canvas.drawRect( this.cellRect, this.paint );
			}
        }
        // Moves the same sourceRect one block width along for the second pass, so the first pass
        // must finish before this shift.
        this.sourceRect.left += squareSize;
        this.sourceRect.right = this.sourceRect.left + squareSize;
        for ( int position = 0; position < nstripes; position++ ) {
			layoutStrip( this.sourceRect, this.cellRect, nstripes, 1, position );
			if ( clipToCanvas( canvas, this.cellRect ) ) {
				int color = colorFor( nstripes, position );
				this.paint.setColor( color );
				canvas.drawRect( this.cellRect, this.paint );
			}
        }
    }
	
	/**
	 * Splits parent into nstripes equal horizontal bands and writes band number position into the
	 * cellRect field. Left and top are truncated, right and bottom rounded. For example, top 0,
	 * height 800, 8 stripes and position 3 give top 300 and bottom 400.
	 */
	private void computeCellRect( RectF parent, int nstripes, int position ) {
		float stripeHeight = parent.height() / nstripes;
		float left = parent.left;
		float top = parent.top + stripeHeight * position;
		this.cellRect.left = (int)left;
		this.cellRect.top = (int)top;
		this.cellRect.right = Math.round( left + parent.width() );
		this.cellRect.bottom = Math.round( top + stripeHeight );
	}

    /**
     * Row version of drawColumns: two screen-wide blocks stacked along Y, each squareSize high,
     * with bands laid out by computeCellRect.
     */
    private void drawRows( Canvas canvas, int screenPxW, int screenPxH, int nstripes ) {
    	float squareSize = scale * screenPxH;
        this.sourceRect.left = 0;
        this.sourceRect.right = screenPxW;
        // With scale 1 and height 2000, offset 0 puts the first block at -2000..0 and the second
        // at 0..2000; offset 1 puts the first at 0..2000.
        this.sourceRect.top = ( screenPxH - squareSize * 2.0f ) * ( 1.0f - offset );
        this.sourceRect.bottom = this.sourceRect.top + squareSize;
        for ( int position = 0; position < nstripes; position++ ) {
			computeCellRect( this.sourceRect, nstripes, position );
			if ( clipToCanvas( canvas, this.cellRect ) ) {
				int color = colorFor( nstripes, nstripes - 1 - position );
				this.paint.setColor( color );
				canvas.drawRect( this.cellRect, this.paint );
			}
        }
        // Shifts the shared sourceRect down one block height for the rising gradient.
        this.sourceRect.top += squareSize;
        this.sourceRect.bottom = this.sourceRect.top + squareSize;
        for ( int position = 0; position < nstripes; position++ ) {
			computeCellRect( this.sourceRect, nstripes, position );
			if ( clipToCanvas( canvas, this.cellRect ) ) {
				int color = colorFor( nstripes, position );
				this.paint.setColor( color );
				canvas.drawRect( this.cellRect, this.paint );
			}
        }
    }
    
	@Override
	public final void draw( Canvas canvas ) {
		int screenPxW = canvas.getWidth();
		int screenPxH = canvas.getHeight();
		// The _h suffix selects drawColumns and _v selects drawRows; the number is the stripe
		// count. The color channel comes from startWeights, not from this switch.
		switch ( this.type ) {
			case        gray_8_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 8 ); break;
			case        gray_8_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 8 ); break;

			case        gray_16_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 16 ); break;
			case        gray_16_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 16 ); break;

			case        gray_32_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 32 ); break;
			case        gray_32_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 32 ); break;

			case        gray_64_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 64 ); break;
			case        gray_64_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 64 ); break;

			case        gray_256_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 256 ); break;
			case        gray_256_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 256 ); break;


			case        red_8_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 8 ); break;
			case        red_8_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 8 ); break;

			case        red_16_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 16 ); break;
			case        red_16_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 16 ); break;

			case        red_32_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 32 ); break;
			case        red_32_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 32 ); break;

			case        red_64_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 64 ); break;
			case        red_64_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 64 ); break;

			case        red_256_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 256 ); break;
			case        red_256_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 256 ); break;


			case        green_8_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 8 ); break;
			case        green_8_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 8 ); break;

			case        green_16_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 16 ); break;
			case        green_16_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 16 ); break;

			case        green_32_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 32 ); break;
			case        green_32_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 32 ); break;

			case        green_64_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 64 ); break;
			case        green_64_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 64 ); break;

			case        green_256_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 256 ); break;
			case        green_256_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 256 ); break;


			case        blue_8_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 8 ); break;
			case        blue_8_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 8 ); break;

			case        blue_16_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 16 ); break;
			case        blue_16_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 16 ); break;

			case        blue_32_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 32 ); break;
			case        blue_32_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 32 ); break;

			case        blue_64_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 64 ); break;
			case        blue_64_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 64 ); break;

			case        blue_256_h:	                                                 drawColumns( canvas, screenPxW, screenPxH, 256 ); break;
			case        blue_256_v:                                                    drawRows	( canvas, screenPxW, screenPxH, 256 ); break;
		}
	}

    @Override
    public final void release() {
    	// Drops the drawing objects before the base class releases. Draw dereferences them, so it
    	// must not run after release.
    	this.sourceRect = null;
    	this.startWeights = this.endWeights = null;
	    this.paint = null;
	    super.release();
    }

}
