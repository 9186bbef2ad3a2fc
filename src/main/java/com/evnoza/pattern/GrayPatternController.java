/*
 * Shows one GrayscaleStripeTypeV2 value by sending it to one of two renderers. ColorStepPattern
 * handles gray_10_h and the three colour _10_h values. ColorGradientPattern handles the
 * 8/16/32/64/256-step gray stripes and the red, green and blue 16/32/256 stripes. setPatternIndex
 * clamps the request, stores the value, and reads its case code from a static table built on first
 * use. It keeps the inherited renderer only if it is already the kind the code needs; otherwise it
 * releases it and builds the right one. Finally, toLevelIndex gives the index that renderer
 * expects, and the listener is notified.
 */
package com.evnoza.pattern;

import android.app.Activity;

public final class GrayPatternController extends com.evnoza.pattern.BasePatternViewer {
	private GrayscaleStripeTypeV2 pattern = GrayscaleStripeTypeV2.gray_10_h;
	
	public GrayPatternController(Activity activity, PatternListener l) {
		super(activity, l);
	}
	//////////////////////////////////////////////////////////////////////////////////
	private static int toLevelIndex(GrayscaleStripeTypeV2 i){
		// The result is an ordinal in one of two separate enums. The four _10_h values map to
		// TenBitStripeType ordinals, which go to ColorStepPattern. Every other listed value maps
		// to a GrayscaleStripeType ordinal, which goes to ColorGradientPattern. The two sets of
		// numbers must not be mixed. A value that no case lists keeps the starting level, which is
		// GrayscaleStripeType.gray_8_h's ordinal.
		int level = GrayscaleStripeType.gray_8_h.ordinal();
		
		switch (i) {
			//10bits
			case gray_10_h:  level = TenBitStripeType.gray_10_h.ordinal(); break;
			case red_10_h:   level = TenBitStripeType.red_10_h.ordinal();  break;
			case green_10_h: level = TenBitStripeType.green_10_h.ordinal();break;
			case blue_10_h:  level = TenBitStripeType.blue_10_h.ordinal(); break;
			//灰阶水平短条
			case gray_8_h:    level = GrayscaleStripeType.gray_8_h.ordinal();  break;
			case gray_16_h:   level = GrayscaleStripeType.gray_16_h.ordinal(); break;
			case gray_32_h:   level = GrayscaleStripeType.gray_32_h.ordinal(); break;
			case gray_64_h:   level = GrayscaleStripeType.gray_64_h.ordinal(); break;
			case gray_256_h:  level = GrayscaleStripeType.gray_256_h.ordinal();break;
			//灰阶垂直短条
			case gray_8_v:    level = GrayscaleStripeType.gray_8_v.ordinal();  break;
			case gray_16_v:   level = GrayscaleStripeType.gray_16_v.ordinal(); break;
			case gray_32_v:   level = GrayscaleStripeType.gray_32_v.ordinal(); break;
			case gray_64_v:   level = GrayscaleStripeType.gray_64_v.ordinal(); break;
			case gray_256_v:  level = GrayscaleStripeType.gray_256_v.ordinal();break;
			//红色差条
			case red_16_h:    level = GrayscaleStripeType.red_16_h.ordinal(); break;
			case red_32_h:    level = GrayscaleStripeType.red_32_h.ordinal(); break;
			case red_256_h:   level = GrayscaleStripeType.red_256_h.ordinal();break;
			//绿色差条
			case green_16_h:  level = GrayscaleStripeType.green_16_h.ordinal(); break;
			case green_32_h:  level = GrayscaleStripeType.green_32_h.ordinal(); break;
			case green_256_h: level = GrayscaleStripeType.green_256_h.ordinal();break;
			//蓝色差条
			case blue_16_h:   level = GrayscaleStripeType.blue_16_h.ordinal(); break;
			case blue_32_h:   level = GrayscaleStripeType.blue_32_h.ordinal(); break;
			case blue_256_h:  level = GrayscaleStripeType.blue_256_h.ordinal();break;
		}
		
		return level;
	}
	//////////////////////////////////////////////////////////////////////////////////
	private static int[] switchMap;
	/**
	 * This builds, once, a table from GrayscaleStripeTypeV2 ordinal to a case code from 1 to 23,
	 * and caches it statically for all instances. The codes group the renderers: 1 and 12–14 use
	 * ColorStepPattern, while 2–11 and 15–23 use ColorGradientPattern. A constant that is missing
	 * at run time keeps code 0, which no case handles.
	 */
	private static int[] getSwitchMap(){
		int[] ret = switchMap;
		if(ret==null){
			int count = GrayscaleStripeTypeV2.values().length;
			ret = new int[count];
			
			try{ret[GrayscaleStripeTypeV2.blue_10_h.ordinal()] = 14;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.blue_16_h.ordinal()] = 21;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.blue_256_h.ordinal()] = 23;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.blue_32_h.ordinal()] = 22;}catch(NoSuchFieldError e){}
			
			try{ret[GrayscaleStripeTypeV2.gray_10_h.ordinal()] = 1;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.gray_16_h.ordinal()] = 4;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.gray_16_v.ordinal()] = 5;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.gray_256_h.ordinal()] = 10;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.gray_256_v.ordinal()] = 11;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.gray_32_h.ordinal()] = 6;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.gray_32_v.ordinal()] = 7;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.gray_64_h.ordinal()] = 8;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.gray_64_v.ordinal()] = 9;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.gray_8_h.ordinal()] = 2;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.gray_8_v.ordinal()] = 3;}catch(NoSuchFieldError e){}
			
			try{ret[GrayscaleStripeTypeV2.green_10_h.ordinal()] = 13;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.green_16_h.ordinal()] = 18;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.green_256_h.ordinal()] = 20;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.green_32_h.ordinal()] = 19;}catch(NoSuchFieldError e){}
			
			try{ret[GrayscaleStripeTypeV2.red_10_h.ordinal()] = 12;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.red_16_h.ordinal()] = 15;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.red_256_h.ordinal()] = 17;}catch(NoSuchFieldError e){}
			try{ret[GrayscaleStripeTypeV2.red_32_h.ordinal()] = 16;}catch(NoSuchFieldError e){}
			
			switchMap = ret;
		}
		
		return ret;
	}
	//////////////////////////////////////////////////////////////////////////////////
	@Override
	public final int getCount() {return GrayscaleStripeTypeV2.values().length;}
	//////////////////////////////////////////////////////////////////////////////////
	@Override
	protected final void setPatternIndex(int index) {
		// Out-of-range requests are pulled to the nearest end. A negative index gives the first
		// constant, and one at or past the count gives the last.
		if(index>=GrayscaleStripeTypeV2.values().length)index=GrayscaleStripeTypeV2.values().length-1;
		else if(index<=0)index=0;
		this.pattern = GrayscaleStripeTypeV2.values()[index];
		//////////////////////////////////////////////////////////////////////////////////
		switch (getSwitchMap()[this.pattern.ordinal()]) {
			//10bits ////////////////////////////////////////////////////////////////////////////////
			case 1: if(renderer!=null && !(renderer instanceof ColorStepPattern)){renderer.release();renderer=null;}
					// Code 1 is gray_10_h. Its level comes from TenBitStripeType, so it needs a
					// ColorStepPattern; any other renderer is released first.
					if(renderer==null)renderer = new ColorStepPattern(getActivity(), getListener());
					renderer.setPatternIndex(toLevelIndex(this.pattern));
					break;				
			//多阶灰阶 ////////////////////////////////////////////////////////////////////////////////
			case 2: case 3: case 4: case 5: case 6: case 7:
			case 8: case 9: case 10: case 11:
					// Codes 2–11 are the horizontal and vertical gray stripes. For example,
					// gray_32_v has code 7. It gets, or keeps, a ColorGradientPattern and receives
					// GrayscaleStripeType.gray_32_v's ordinal.
					if(renderer!=null && !(renderer instanceof ColorGradientPattern)){renderer.release();renderer=null;}
					if(renderer==null)renderer = new ColorGradientPattern(getActivity(), getListener());
					renderer.setPatternIndex(toLevelIndex(this.pattern));
					break;
			//10bits ////////////////////////////////////////////////////////////////////////////////
			case 12: case 13: case 14:
					// Codes 12–14 are red_10_h, green_10_h and blue_10_h. They share the
					// ColorStepPattern path with code 1. For example, moving from gray_8_h (code
					// 2) to red_10_h releases the gradient renderer and builds a step renderer
					// with TenBitStripeType.red_10_h's ordinal.
					if(renderer!=null && !(renderer instanceof ColorStepPattern)){renderer.release();renderer=null;}
					if(renderer==null)renderer = new ColorStepPattern(getActivity(), getListener());
					renderer.setPatternIndex(toLevelIndex(this.pattern));
					break;
			//红绿蓝色差条		
			case 15: case 16: case 17: case 18: case 19: case 20: 
			case 21: case 22: case 23: 
					// Codes 15–23 are the red, green and blue 16/32/256 stripes. Each gets a
					// ColorGradientPattern with the GrayscaleStripeType ordinal that has the same
					// name.
					if(renderer!=null && !(renderer instanceof ColorGradientPattern)){renderer.release();renderer=null;}
					if(renderer==null)renderer = new ColorGradientPattern(getActivity(), getListener());
					renderer.setPatternIndex(toLevelIndex(this.pattern));
					break;
		}
		//////////////////////////////////////////////////////////////////////////////////
		PatternListener l = this.getListener();
		// The value passed to the listener is always 0, and it is sent only when a listener and a
		// context both exist.
		if (l != null && this.getContext() != null)l.onIndexChanged(0);
	}

	/**
	 * This returns the GrayscaleStripeTypeV2 ordinal, not the level index that was handed to the
	 * renderer.
	 */
	@Override
	public final int getPatternIndex() {return this.pattern.ordinal();}
	//////////////////////////////////////////////////////////////////////////////////
	@Override
	public final void release() {
		super.release();
	}
}
