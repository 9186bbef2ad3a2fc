/*
 * Four gamma channel choices, with white first at ordinal 0.
 */
package com.evnoza.pattern;

public enum GammaChannel
{
	gamma_white,
	gamma_red,
	gamma_green,
	gamma_blue
}
