/*
 * Static text helpers: a null-or-whitespace test, lower-case hex encoding and decoding of byte
 * arrays, and building a String from bytes with the platform default charset.
 */
package com.framework.impl.common;

/**
 * Text helpers: blank checks, hex conversion and the reader of the stored byte texts.
 */
public final class StringHelper {
    public static boolean isBlank(String text) {
        // trim strips every char up to the space, so tabs and newlines alone count as blank.
        return text == null || text.trim().length() == 0;
    }

    /**
     * Lower-case hex, two digits a byte.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The shift sign-extends, so the mask keeps only the high nibble; byte -1 gives ff.
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    public static byte[] hexToBytes(String hex) {
        // An odd-length string drops its last digit, and a non-hex pair makes parseInt throw;
        // pairs above 7f wrap in the cast, so ff gives -1.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * Returns the stored characters as they are; never null.
     */
    public static String bytesToText(byte[] bytes) {
        return new String(bytes);
    }
}
