/*
 * Same four gamma channels in the same order, so the ordinals match.
 */
package com.evnoza.pattern;

public enum GammaChannelV2
{
	gamma_white,
	gamma_red,
	gamma_green,
	gamma_blue
}
