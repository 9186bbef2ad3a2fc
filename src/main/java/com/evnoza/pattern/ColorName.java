/*
 * Lists eight colour names, from red through black.
 */
package com.evnoza.pattern;

public enum ColorName {
	red, green, blue, yellow,
	magenta, cyan, white, black
}
