/*
 * The first eleven LineGridType kinds in identical order, with no custom entry.
 */
package com.evnoza.pattern;

public enum LineGridTypeV2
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
	line_grid16
}
