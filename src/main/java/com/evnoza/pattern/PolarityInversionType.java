/*
 * Sixteen kinds in three groups. Dot and pixel each have a plain entry plus v/h even/odd variants,
 * and line has v and h with even/odd. For example, polarityinversion_pixel_v_odd has ordinal 7.
 */
package com.evnoza.pattern;

public enum PolarityInversionType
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
