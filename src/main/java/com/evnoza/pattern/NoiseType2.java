/*
 * Six noise kinds, indexed by ordinal in declaration order.
 */
package com.evnoza.pattern;

public enum NoiseType2
{
	colorNoise,
	grayLevelNoise,
	whiteNoise,
	redNoise,
	greenNoise,
	blueNoise
}
