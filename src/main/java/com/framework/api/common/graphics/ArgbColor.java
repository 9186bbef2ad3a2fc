/*
 * Keeps three mutable channel ints and packs them, with an alpha given per call, into one ARGB
 * int.
 */
package com.framework.api.common.graphics;

/**
 * An opaque-less colour of three 0..255 channels; toArgb adds the alpha.
 */
public final class ArgbColor {
    public int red;
    public int green;
    public int blue;

    public ArgbColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int toArgb(int alpha) {
        // Each channel takes one byte, alpha highest; for example alpha 255 with red 255, green 0
        // and blue 0 gives 0xFFFF0000.
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}
