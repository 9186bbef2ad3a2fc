/*
 * Shows one PolarityInversionTypeV2 value through a PolarityInversionPattern renderer.
 * setPatternIndex clamps the request and stores the value. It reads a case code from a static
 * table built on first use, reuses or replaces the inherited renderer, and passes the ordinal of
 * the PolarityInversionType constant with the same name. It then notifies the listener. The V2
 * ordinal is what getPatternIndex returns and what getCount bounds, while the renderer only ever
 * sees PolarityInversionType ordinals.
 */
package com.evnoza.pattern;

import android.app.Activity;

public final class PolarityInversionController extends com.evnoza.pattern.BasePatternViewer {
	private PolarityInversionTypeV2 polarity = PolarityInversionTypeV2.polarityinversion_dot;

	public PolarityInversionController(Activity activity, PatternListener l) {
		super(activity, l);
	}
	//////////////////////////////////////////////////////////////////////////////////
	private static int[] switchMap;
	/**
	 * The table is built once, from V2 ordinal to a code from 1 to 16, and cached statically. The
	 * codes are grouped: 1–5 are dot, 6–10 are pixel, and 11–16 are line. Inside the dot and pixel
	 * groups, the order is plain, v_even, v_odd, h_even, h_odd. A constant that is missing at run
	 * time keeps 0, which no case handles.
	 */
	private static int[] getSwitchMap(){
		int[] ret = switchMap;
		if(ret==null){
			int count = PolarityInversionTypeV2.values().length;
			ret = new int[count];
			
			try{ret[PolarityInversionTypeV2.polarityinversion_dot.ordinal()] = 1;}catch(NoSuchFieldError e){}
			try{ret[PolarityInversionTypeV2.polarityinversion_dot_h_even.ordinal()] = 4;}catch(NoSuchFieldError e){}
			try{ret[PolarityInversionTypeV2.polarityinversion_dot_h_odd.ordinal()] = 5;}catch(NoSuchFieldError e){}
			try{ret[PolarityInversionTypeV2.polarityinversion_dot_v_even.ordinal()] = 2;}catch(NoSuchFieldError e){}
			try{ret[PolarityInversionTypeV2.polarityinversion_dot_v_odd.ordinal()] = 3;}catch(NoSuchFieldError e){}
			
			try{ret[PolarityInversionTypeV2.polarityinversion_line_h.ordinal()] = 14;}catch(NoSuchFieldError e){}
			try{ret[PolarityInversionTypeV2.polarityinversion_line_h_even.ordinal()] = 15;}catch(NoSuchFieldError e){}
			try{ret[PolarityInversionTypeV2.polarityinversion_line_h_odd.ordinal()] = 16;}catch(NoSuchFieldError e){}
			try{ret[PolarityInversionTypeV2.polarityinversion_line_v.ordinal()] = 11;}catch(NoSuchFieldError e){}
			try{ret[PolarityInversionTypeV2.polarityinversion_line_v_even.ordinal()] = 12;}catch(NoSuchFieldError e){}
			try{ret[PolarityInversionTypeV2.polarityinversion_line_v_odd.ordinal()] = 13;}catch(NoSuchFieldError e){}	
			
			try{ret[PolarityInversionTypeV2.polarityinversion_pixel.ordinal()] = 6;}catch(NoSuchFieldError e){}
			try{ret[PolarityInversionTypeV2.polarityinversion_pixel_h_even.ordinal()] = 9;}catch(NoSuchFieldError e){}
			try{ret[PolarityInversionTypeV2.polarityinversion_pixel_h_odd.ordinal()] = 10;}catch(NoSuchFieldError e){}
			try{ret[PolarityInversionTypeV2.polarityinversion_pixel_v_even.ordinal()] = 7;}catch(NoSuchFieldError e){}
			try{ret[PolarityInversionTypeV2.polarityinversion_pixel_v_odd.ordinal()] = 8;}catch(NoSuchFieldError e){}
			
			switchMap = ret;
		}
		
		return ret;
	}
	//////////////////////////////////////////////////////////////////////////////////
	@Override
	public final int getCount() {return PolarityInversionTypeV2.values().length;}
	//////////////////////////////////////////////////////////////////////////////////
	@Override
	protected final void setPatternIndex(int index) {
		// Requests below 0 or at or past the count are pulled to the first or last constant.
		if(index>=PolarityInversionTypeV2.values().length)index=PolarityInversionTypeV2.values().length-1;
		else if(index<=0)index=0;
		this.polarity = PolarityInversionTypeV2.values()[index];
		//////////////////////////////////////////////////////////////////////////////////
		switch (getSwitchMap()[this.polarity.ordinal()]) {
			//极性反转 ////////////////////////////////////////////////////////////////////////////////
			case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10:
			case 11: case 12: case 13: case 14: case 15: case 16: {
				// Any other renderer kind is released first. An existing PolarityInversionPattern
				// is kept and only given a new index.
				if(renderer!=null && !(renderer instanceof PolarityInversionPattern)){renderer.release();renderer=null;}
				if(renderer==null)renderer = new PolarityInversionPattern(getActivity(), getListener());
				
				// Each code picks the PolarityInversionType constant with the same name, so the
				// two enums may list their constants in different orders. The pixel fallback is
				// used only when no case matches, and all 16 codes are covered below.
				int l = PolarityInversionType.polarityinversion_pixel.ordinal();
				switch (getSwitchMap()[this.polarity.ordinal()]) {
					case 1:  l= PolarityInversionType.polarityinversion_dot.ordinal();          break;
					case 2:  l= PolarityInversionType.polarityinversion_dot_v_even.ordinal();   break;
					case 3:  l= PolarityInversionType.polarityinversion_dot_v_odd.ordinal();    break;
					case 4:  l= PolarityInversionType.polarityinversion_dot_h_even.ordinal();   break;
					case 5:  l= PolarityInversionType.polarityinversion_dot_h_odd.ordinal();    break;
					
					case 6:  l= PolarityInversionType.polarityinversion_pixel.ordinal();        break;	 	
					case 7:  l= PolarityInversionType.polarityinversion_pixel_v_even.ordinal(); break;
					case 8:  l= PolarityInversionType.polarityinversion_pixel_v_odd.ordinal();  break;
					case 9:  l= PolarityInversionType.polarityinversion_pixel_h_even.ordinal(); break;
					case 10: l= PolarityInversionType.polarityinversion_pixel_h_odd.ordinal();  break;
								
					// The line group's order differs from the dot and pixel groups: v, v_even,
					// v_odd, then h, h_even, h_odd. For example, polarityinversion_line_h_odd has
					// code 16, so the renderer gets
					// PolarityInversionType.polarityinversion_line_h_odd's ordinal.
					case 11: l= PolarityInversionType.polarityinversion_line_v.ordinal();       break;
					case 12: l= PolarityInversionType.polarityinversion_line_v_even.ordinal();  break;
					case 13: l= PolarityInversionType.polarityinversion_line_v_odd.ordinal();   break;
					case 14: l= PolarityInversionType.polarityinversion_line_h.ordinal();       break;
					case 15: l= PolarityInversionType.polarityinversion_line_h_even.ordinal();  break;
					case 16: l= PolarityInversionType.polarityinversion_line_h_odd.ordinal();   break;
				}
				renderer.setPatternIndex(l);
				break;
			}
		}
		//////////////////////////////////////////////////////////////////////////////////
		PatternListener l = this.getListener();
		// The value sent is always 0, and only when both a listener and a context are present.
		if (l != null && this.getContext() != null)l.onIndexChanged(0);
	}

	/**
	 * This returns the V2 ordinal that was chosen, which may differ from the PolarityInversionType
	 * ordinal given to the renderer.
	 */
	@Override
	public final int getPatternIndex() {return this.polarity.ordinal();}
	//////////////////////////////////////////////////////////////////////////////////
	@Override
	public final void release() {
		super.release();
	}
}
