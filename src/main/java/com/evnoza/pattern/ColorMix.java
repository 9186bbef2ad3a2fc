package com.evnoza.pattern;

/**
 * Bare holder of channel values and an invert flag. Callers set the public fields directly.
 */
final class ColorMix {
	public int red, green, blue, alpha;
	public boolean invert;

	private ColorMix() {
	}

	// lets other classes of the package create instances through the private constructor
	ColorMix(byte unused) {
		this();
	}
}
