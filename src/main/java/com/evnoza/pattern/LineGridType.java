/*
 * Twelve line and grid kinds, with line_gridCustom last at ordinal 11.
 */
package com.evnoza.pattern;

public enum LineGridType
{
	line_grid5cycle,
	line_grid5cycle_red,
	line_grid5cycle_green,
	line_grid5cycle_blue,
	line_rect,
	line_rectCross,
	line_cross,
	line_cycle,
	line_rectCycle,
	line_rectXcross,
	line_grid16,	
	
	line_gridCustom
}
