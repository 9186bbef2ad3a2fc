/*
 * Four view angle kinds; ViewAnglePattern clamps indices into this range.
 */
package com.evnoza.pattern;

public enum ViewAngleType2
{
	viewangle_horizontal,
	viewangle_vertical,
	viewangle_horizontal_2px,
	viewangle_vertical_2px
}
