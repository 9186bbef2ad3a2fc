/*
 * Shows one ResponseType moving-grating value through a GratingStimulus renderer. setPatternIndex
 * clamps the request, stores the ResponseType, and reads its case code from a static table built
 * on first use. It makes sure the inherited renderer is a GratingStimulus, then translates the
 * value into the ResponseType2 constant with the same name. That ordinal is passed on, and then
 * the listener is notified. getPatternIndex returns the ResponseType ordinal, not the
 * ResponseType2 one.
 */
package com.evnoza.pattern;

import android.app.Activity;

public final class MovingGratingController extends com.evnoza.pattern.BasePatternViewer {
	private ResponseType response = ResponseType.response_MovingGrating_00_40_60Hz;

	public MovingGratingController(Activity activity, PatternListener l) {
		super(activity, l);
	}
	//////////////////////////////////////////////////////////////////////////////////	
	private static int[] switchMap;
	/**
	 * The table is built once from ResponseType ordinal to a code from 1 to 14 and cached
	 * statically. Codes 1–7 hold the _60Hz constants and codes 8–14 hold the _30Hz ones. A
	 * constant that is missing at run time keeps 0, which falls through both switches untouched.
	 */
	private static int[] getSwitchMap(){
		int[] ret = switchMap;
		if(ret==null){
			int count = ResponseType.values().length;
			ret = new int[count];
			
			try{ret[ResponseType.response_MovingGrating_00_40_30Hz.ordinal()] = 8;}catch(NoSuchFieldError e){}
			try{ret[ResponseType.response_MovingGrating_00_40_60Hz.ordinal()] = 1;}catch(NoSuchFieldError e){}
			try{ret[ResponseType.response_MovingGrating_00_80_30Hz.ordinal()] = 9;}catch(NoSuchFieldError e){}
			try{ret[ResponseType.response_MovingGrating_00_80_60Hz.ordinal()] = 2;}catch(NoSuchFieldError e){}
			try{ret[ResponseType.response_MovingGrating_00_C0_30Hz.ordinal()] = 10;}catch(NoSuchFieldError e){}
			try{ret[ResponseType.response_MovingGrating_00_C0_60Hz.ordinal()] = 3;}catch(NoSuchFieldError e){}
			try{ret[ResponseType.response_MovingGrating_00_FF_30Hz.ordinal()] = 14;}catch(NoSuchFieldError e){}
			try{ret[ResponseType.response_MovingGrating_00_FF_60Hz.ordinal()] = 7;}catch(NoSuchFieldError e){}
			try{ret[ResponseType.response_MovingGrating_40_C0_30Hz.ordinal()] = 11;}catch(NoSuchFieldError e){}
			try{ret[ResponseType.response_MovingGrating_40_C0_60Hz.ordinal()] = 4;}catch(NoSuchFieldError e){}
			try{ret[ResponseType.response_MovingGrating_60_E0_30Hz.ordinal()] = 12;}catch(NoSuchFieldError e){}
			try{ret[ResponseType.response_MovingGrating_60_E0_60Hz.ordinal()] = 5;}catch(NoSuchFieldError e){}
			try{ret[ResponseType.response_MovingGrating_80_FF_30Hz.ordinal()] = 13;}catch(NoSuchFieldError e){}
			try{ret[ResponseType.response_MovingGrating_80_FF_60Hz.ordinal()] = 6;}catch(NoSuchFieldError e){}
			
			switchMap = ret;
		}
		
		return ret;
	}
	//////////////////////////////////////////////////////////////////////////////////
	@Override
	public final int getCount() {return ResponseType.values().length;}
	//////////////////////////////////////////////////////////////////////////////////
	@Override
	protected final void setPatternIndex(int index) {
		// Clamping keeps every request within ResponseType. For example, -1 gives the first
		// constant, and an index at or past the count gives the last.
		if(index>=ResponseType.values().length)index=ResponseType.values().length-1;
		else if(index<=0)index=0;
		this.response = ResponseType.values()[index];
		//////////////////////////////////////////////////////////////////////////////////	
		switch (getSwitchMap()[this.response.ordinal()]) {
			//移动光栅////////////////////////////////////////////////////////////////////////////////
			case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10:
			case 11: case 12: case 13: case 14: {	
				// A renderer of any other kind is released before a GratingStimulus takes its
				// place. An existing GratingStimulus is reused.
				if(renderer!=null && !(renderer instanceof GratingStimulus)){renderer.release();renderer=null;}
				if(renderer==null)renderer = new GratingStimulus(getActivity(), getListener());
				
				// The two enums are linked by name, not by ordinal, so this translation holds even
				// if their orders differ. The starting value is only a fallback, because all 14
				// codes are assigned below.
				int l = ResponseType2.response_MovingGrating_00_40_60Hz.ordinal();
				switch (getSwitchMap()[this.response.ordinal()]) {
					case  1: l=  ResponseType2.response_MovingGrating_00_40_60Hz.ordinal(); break;
					case  2: l=  ResponseType2.response_MovingGrating_00_80_60Hz.ordinal(); break;
					case  3: l=  ResponseType2.response_MovingGrating_00_C0_60Hz.ordinal(); break;
					case  4: l=  ResponseType2.response_MovingGrating_40_C0_60Hz.ordinal(); break;
					case  5: l=  ResponseType2.response_MovingGrating_60_E0_60Hz.ordinal(); break;
					case  6: l=  ResponseType2.response_MovingGrating_80_FF_60Hz.ordinal(); break;
									
					case  7: l=  ResponseType2.response_MovingGrating_00_FF_60Hz.ordinal(); break;
								
					// For example, response_MovingGrating_00_FF_30Hz has code 14, so the renderer
					// gets ResponseType2.response_MovingGrating_00_FF_30Hz's ordinal.
					case  8: l=  ResponseType2.response_MovingGrating_00_40_30Hz.ordinal(); break;
					case  9: l=  ResponseType2.response_MovingGrating_00_80_30Hz.ordinal(); break;
					case 10: l=  ResponseType2.response_MovingGrating_00_C0_30Hz.ordinal(); break;
					case 11: l=  ResponseType2.response_MovingGrating_40_C0_30Hz.ordinal(); break;
					case 12: l=  ResponseType2.response_MovingGrating_60_E0_30Hz.ordinal(); break;
					case 13: l=  ResponseType2.response_MovingGrating_80_FF_30Hz.ordinal(); break;
					case 14: l=  ResponseType2.response_MovingGrating_00_FF_30Hz.ordinal(); break;
				}
				renderer.setPatternIndex(l);
				break;
			}
		}
		//////////////////////////////////////////////////////////////////////////////////
		PatternListener l = this.getListener();
		// The notice always carries 0, and it is sent only when both the listener and the context
		// are non-null.
		if (l != null && this.getContext() != null)l.onIndexChanged(0);
	}

	@Override
	public final int getPatternIndex() {return this.response.ordinal();}
	//////////////////////////////////////////////////////////////////////////////////
	@Override
	public final void release() {
		super.release();
	}
}
