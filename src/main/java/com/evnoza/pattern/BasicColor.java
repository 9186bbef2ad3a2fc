/*
 * Eight basic colors; any ordinal() use follows this declaration order.
 */
package com.evnoza.pattern;

public enum BasicColor
{
	red,
	green,
	blue,
	yellow,
	magenta,
	cyan,
	white,
	black
}
