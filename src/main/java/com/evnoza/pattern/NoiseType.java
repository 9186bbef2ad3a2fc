/*
 * Lists six noise kinds: colour, gray level, white, and single-channel red, green and blue.
 */
package com.evnoza.pattern;

public enum NoiseType {
	colorNoise, grayLevelNoise, whiteNoise,
	redNoise, greenNoise, blueNoise
}
