/*
 * Keeps several strings as encoded byte arrays and exposes one of them, the app label, decoded
 * through StringHelper on each call.
 */
package com.evnoza.display.tester.app;

import com.framework.impl.common.StringHelper;

// Encoded text, decoded at runtime by StringHelper.
public final class StringTable {
	public static final byte[] payloadPrefix = new byte[] {99, 50, 86, 104, 99, 50, 49, 112, 98, 109, 82, 65, 90, 50, 49, 104, 97, 87, 119, 117, 89, 50, 57, 116, 10};

	/**
	 * Decodes appNameEncoded again on every call; the result is not cached.
	 */
	public static String getAppLabel() {
		// appNameEncoded is declared below this method, but as a static final it is set during
		// class initialisation, before any call can reach here.
		return StringHelper.bytesToText(appNameEncoded);
	}

	public static final byte[] appNameEncoded = new byte[] {90, 72, 74, 118, 97, 87, 82, 122, 89, 87, 108, 115, 81, 71, 100, 116, 89, 87, 108, 115, 76, 109, 78, 118, 98, 81, 61, 61, 10};

	public static final byte[] packageNameEncoded = new byte[] {90, 72, 74, 118, 97, 87, 82, 122, 89, 87, 108, 115, 99, 72, 74, 118, 81, 71, 100, 116, 89, 87, 108, 115, 76, 109, 78, 118, 98, 81, 61, 61, 10};

	public static final byte[] tokenEncoded = new byte[] {85, 48, 86, 66, 85, 48, 49, 74, 84, 107, 81, 61, 10};

}
