/*
 * Two viewing-angle directions: horizontal and vertical.
 */
package com.evnoza.pattern;

public enum ViewAngleType{
	viewangle_horizontal,
	viewangle_vertical
}
