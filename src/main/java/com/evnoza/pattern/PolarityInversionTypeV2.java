/*
 * These are the same sixteen kinds in the same order as PolarityInversionType, so each ordinal
 * matches: polarityinversion_line_v is 10 in both.
 */
package com.evnoza.pattern;

public enum PolarityInversionTypeV2
{
	polarityinversion_dot,
	polarityinversion_dot_v_even,
	polarityinversion_dot_v_odd,
	polarityinversion_dot_h_even,
	polarityinversion_dot_h_odd,
	polarityinversion_pixel,
	polarityinversion_pixel_v_even,
	polarityinversion_pixel_v_odd,
	polarityinversion_pixel_h_even,
	polarityinversion_pixel_h_odd,
	polarityinversion_line_v,
	polarityinversion_line_v_even,
	polarityinversion_line_v_odd,
	polarityinversion_line_h,
	polarityinversion_line_h_even,
	polarityinversion_line_h_odd
}
