/*
 * Dot kinds take ordinals 0 to 8, and line kinds follow from 9.
 */
package com.evnoza.pattern;

public enum DotLineType
{
	//0-8
	dot_blackwhite_1by1,
	dot_blackwhite_2by2,
	dot_blackwhite_3by3,
	dot_blackwhite_1to1,
	dot_blackwhite_1to1_inv,
	dot_blackwhite_1to2,
	dot_blackwhite_1to2_inv,
	dot_blackwhite_1to3,
	dot_blackwhite_1to3_inv,
	
	//9-14
	line_1to1_vertical,
	line_1to2_vertical,
	line_1to3_vertical,
	line_1to1_horizontal,
	line_1to2_horizontal,
	line_1to3_horizontal,
	/**
	 * The six color line kinds that start here take ordinals 15 to 20.
	 */
	line_1to4_vertical_color,
	line_1to8_vertical_color,
	line_1to16_vertical_color,
	line_1to4_horizontal_color,
	line_1to8_horizontal_color,
	line_1to16_horizontal_color
}
