/*
 * Shows one NoiseType value through a NoisePattern renderer. setPatternIndex clamps the request
 * and stores the NoiseType. It reads a case code from a static table built on first use, reuses or
 * replaces the inherited renderer, and passes the ordinal of the NoiseType2 constant with the same
 * name. It then notifies the listener. getPatternIndex reports the NoiseType ordinal.
 */
package com.evnoza.pattern;

import android.app.Activity;

public final class NoiseController extends com.evnoza.pattern.BasePatternViewer {
	private NoiseType noise = NoiseType.colorNoise;
	
	public NoiseController(Activity activity, PatternListener l) {
		super(activity, l);
	}
	//////////////////////////////////////////////////////////////////////////////////
	private static int[] switchMap;
	/**
	 * The table is built once, from NoiseType ordinal to a code from 1 to 6, and is shared
	 * statically. A constant that is missing at run time keeps 0 and is skipped by
	 * setPatternIndex.
	 */
	private static int[] getSwitchMap(){
		int[] ret = switchMap;
		if(ret==null){
			int count = NoiseType.values().length;
			ret = new int[count];
			
			try{ret[NoiseType.blueNoise.ordinal()] = 6;}catch(NoSuchFieldError e){}
			try{ret[NoiseType.colorNoise.ordinal()] = 1;}catch(NoSuchFieldError e){}
			try{ret[NoiseType.grayLevelNoise.ordinal()] = 2;}catch(NoSuchFieldError e){}
			try{ret[NoiseType.greenNoise.ordinal()] = 5;}catch(NoSuchFieldError e){}
			try{ret[NoiseType.redNoise.ordinal()] = 4;}catch(NoSuchFieldError e){}
			try{ret[NoiseType.whiteNoise.ordinal()] = 3;}catch(NoSuchFieldError e){}
			
			switchMap = ret;
		}
		
		return ret;
	}
	//////////////////////////////////////////////////////////////////////////////////
	@Override
	public final int getCount() {return NoiseType.values().length;}
	//////////////////////////////////////////////////////////////////////////////////
	@Override
	protected final void setPatternIndex(int index) {
		// Negative indexes become 0, and those at or past the count become the last NoiseType.
		if(index>=NoiseType.values().length)index=NoiseType.values().length-1;
		else if(index<=0)index=0;
		this.noise = NoiseType.values()[index];
		//////////////////////////////////////////////////////////////////////////////////
		switch (getSwitchMap()[this.noise.ordinal()]) {
			//Noise ////////////////////////////////////////////////////////////////////////////////
			case 1: case 2: case 3: case 4: case 5: case 6:
			{
				// A non-NoisePattern renderer is released before it is replaced. An existing
				// NoisePattern is reused.
				if(renderer!=null && !(renderer instanceof NoisePattern)){renderer.release();renderer=null;}
				if(renderer==null)renderer = new NoisePattern(getActivity(), getListener());
				
				// The mapping goes by name between the two enums. For example, whiteNoise gives
				// code 3, and code 3 gives NoiseType2.whiteNoise's ordinal. Every code from 1 to 6
				// sets its own value, so the starting value is only a fallback.
				int l = NoiseType2.colorNoise.ordinal();
				switch (getSwitchMap()[this.noise.ordinal()]) {
					case 1: l= NoiseType2.colorNoise.ordinal();       break;
					case 2: l= NoiseType2.grayLevelNoise.ordinal();   break;
					case 3: l= NoiseType2.whiteNoise.ordinal();       break;
					case 4: l= NoiseType2.redNoise.ordinal();         break;
					case 5: l= NoiseType2.greenNoise.ordinal();       break;
					case 6: l= NoiseType2.blueNoise.ordinal();        break; 	
				}
				renderer.setPatternIndex(l);
				break;
			}
		}
		//////////////////////////////////////////////////////////////////////////////////
		PatternListener l = this.getListener();
		// The listener always receives 0, and only when it and the context are both present.
		if (l != null && this.getContext() != null)l.onIndexChanged(0);
	}

	@Override
	public final int getPatternIndex() {return this.noise.ordinal();}
	//////////////////////////////////////////////////////////////////////////////////
	@Override
	public final void release() {
		super.release();
	}
}
