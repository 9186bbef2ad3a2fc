/*
 * Encodes bytes to single-line Base64 with NO_WRAP, and decodes Base64 given as a String or as
 * bytes using the DEFAULT flags.
 */
package com.app.core.util.crypto;

import android.util.Base64;

/**
 * Base64 text of binary keys and data.
 */
public final class TextCodec {
    public static byte[] encodeBytes(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decodeText(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static byte[] decodeText(byte[] text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
