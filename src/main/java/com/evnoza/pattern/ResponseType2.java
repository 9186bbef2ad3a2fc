/*
 * Fourteen moving grating kinds: seven at 60Hz, then the same seven pairs at 30Hz. A 30Hz kind's
 * ordinal is its 60Hz twin's plus 7, so 00_FF_60Hz is 6 and 00_FF_30Hz is 13.
 */
package com.evnoza.pattern;

public enum ResponseType2
{
	response_MovingGrating_00_40_60Hz, 
	response_MovingGrating_00_80_60Hz,
	response_MovingGrating_00_C0_60Hz,
	response_MovingGrating_40_C0_60Hz,
	response_MovingGrating_60_E0_60Hz,
	response_MovingGrating_80_FF_60Hz,
	response_MovingGrating_00_FF_60Hz,
	
	response_MovingGrating_00_40_30Hz, 
	response_MovingGrating_00_80_30Hz,
	response_MovingGrating_00_C0_30Hz,
	response_MovingGrating_40_C0_30Hz,
	response_MovingGrating_60_E0_30Hz,
	response_MovingGrating_80_FF_30Hz,
	response_MovingGrating_00_FF_30Hz
}
