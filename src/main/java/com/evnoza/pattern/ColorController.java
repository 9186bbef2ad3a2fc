/*
 * Shows one ColorName value through a ColorStimulus renderer. setPatternIndex clamps the request
 * and keeps the chosen ColorName. It turns that name into a case code through a static table built
 * on first use. It then makes the inherited renderer a ColorStimulus, passes it the BasicColor
 * ordinal with the same name, and notifies the listener. getPatternIndex returns the stored
 * ordinal, so it falls in the range that getCount reports.
 */
package com.evnoza.pattern;

import android.app.Activity;

public final class ColorController extends com.evnoza.pattern.BasePatternViewer {
	private ColorName color = ColorName.red;
	
	public ColorController(Activity activity, PatternListener l) {
		super(activity, l);
	}
	//////////////////////////////////////////////////////////////////////////////////
	private static int[] switchMap;
	/**
	 * The table is indexed by ColorName ordinal, and each listed constant gets a code from 1 to 8.
	 * It is cached in a static field that all instances share. If a constant is missing at run
	 * time, its slot stays 0, which no case in setPatternIndex matches, so no renderer call is
	 * made for it.
	 */
	private static int[] getSwitchMap(){
		int[] ret = switchMap;
		if(ret==null){
			int count = ColorName.values().length;
			ret = new int[count];
			
			try{ret[ColorName.black.ordinal()] = 8;}catch(NoSuchFieldError e){}
			try{ret[ColorName.blue.ordinal()] = 3;}catch(NoSuchFieldError e){}
			try{ret[ColorName.cyan.ordinal()] = 6;}catch(NoSuchFieldError e){}
			try{ret[ColorName.green.ordinal()] = 2;}catch(NoSuchFieldError e){}
			try{ret[ColorName.magenta.ordinal()] = 5;}catch(NoSuchFieldError e){}
			try{ret[ColorName.red.ordinal()] = 1;}catch(NoSuchFieldError e){}
			try{ret[ColorName.white.ordinal()] = 7;}catch(NoSuchFieldError e){}
			try{ret[ColorName.yellow.ordinal()] = 4;}catch(NoSuchFieldError e){}
			
			switchMap = ret;
		}
		
		return ret;
	}
	//////////////////////////////////////////////////////////////////////////////////
	@Override
	public final int getCount() {return ColorName.values().length;}
	//////////////////////////////////////////////////////////////////////////////////
	@Override
	protected final void setPatternIndex(int index) {
		// Bad input is clamped, not rejected. For example, -3 becomes 0, and an index at or past
		// the count becomes the last ColorName.
		if(index>=ColorName.values().length)index=ColorName.values().length-1;
		else if(index<=0)index=0;
		this.color = ColorName.values()[index];
		//////////////////////////////////////////////////////////////////////////////////
		switch (getSwitchMap()[this.color.ordinal()]) {
			//颜色 ////////////////////////////////////////////////////////////////////////////////
			case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: {
				// A renderer of a different kind is released before it is replaced. An existing
				// ColorStimulus is kept and only given a new index.
				if(renderer!=null && !(renderer instanceof ColorStimulus)){renderer.release();renderer=null;}
				if(renderer==null)renderer = new ColorStimulus(getActivity(), getListener());
				
				// Code 8 (black) has no case of its own and gets BasicColor.black through the
				// default. For example, green gives code 2, and code 2 gives BasicColor.green's
				// ordinal.
				int l = BasicColor.black.ordinal();
				switch (getSwitchMap()[this.color.ordinal()]) {
					case 1: l= BasicColor.red.ordinal();     break;
					case 2: l= BasicColor.green.ordinal();   break;
					case 3: l= BasicColor.blue.ordinal();    break;
					case 4: l= BasicColor.yellow.ordinal();  break;
					case 5: l= BasicColor.magenta.ordinal(); break;
					case 6: l= BasicColor.cyan.ordinal();    break; 	
					case 7: l= BasicColor.white.ordinal();   break;
					default:l= BasicColor.black.ordinal();
				}
				renderer.setPatternIndex(l);
				break;
			}
		}
		//////////////////////////////////////////////////////////////////////////////////
		PatternListener l = this.getListener();
		// The listener always receives the value 0, and only while both the listener and the
		// context are non-null.
		if (l != null && this.getContext() != null)l.onIndexChanged(0);
	}

	@Override
	public final int getPatternIndex() {return this.color.ordinal();}
	//////////////////////////////////////////////////////////////////////////////////
	@Override
	public final void release() {
		super.release();
	}
}
