/*
 * Holds static configuration: byte arrays that are turned into text through
 * StringHelper.bytesToText when needed, a tag read by the application during setup, and a set of
 * backup folder paths. The static initializer fills the two key arrays and the path fields once,
 * when the class is first used. buildBackupPath joins a root directory with a formatted path. The
 * two Context methods run a check on the context before decoding their arrays.
 */
package com.b.a.brightness;

import android.content.Context;

import com.framework.impl.common.StringHelper;

public final class AppConfig {

	/**
	 * Assigned in the static block below rather than inline; being final, each is set exactly
	 * once.
	 */
	public static final byte keyPartA[];
	public static final byte keyPartB[];
	public static final byte keyPartC[] = {
		90, 50, 49, 119, 100, 87, 120, 115, 10
	};
	/**
	 * Not final; MainApplication passes it to the channel configuration during onCreate.
	 */
	public static String appTag;
	private static final byte encodedUrlPart[] = {
		76, 50, 100, 116, 100, 88, 82, 112, 98, 72, 
		77, 118, 74, 84, 69, 107, 99, 121, 53, 115, 
		97, 87, 77, 61, 10
	};
	/**
	 * Used by buildBackupPath as a String.format pattern, with the caller's argument as its only
	 * value.
	 */
	private static final byte formatPath[] = {
		76, 50, 82, 122, 89, 88, 66, 119, 99, 121, 
		56, 108, 77, 83, 82, 122, 76, 109, 120, 112, 
		89, 119, 61, 61, 10
	};
	private static final byte encodedBrandPart[] = {
		86, 71, 104, 112, 99, 121, 66, 104, 99, 72, 
		65, 103, 98, 87, 70, 53, 73, 71, 74, 108, 
		73, 71, 69, 103, 99, 71, 108, 121, 89, 88, 
		82, 108, 90, 67, 66, 50, 90, 88, 74, 122, 
		97, 87, 57, 117, 73, 72, 100, 111, 97, 87, 
		78, 111, 73, 71, 78, 118, 100, 87, 120, 107, 
		73, 71, 74, 108, 73, 71, 104, 104, 99, 109, 
		49, 109, 100, 87, 119, 103, 13, 10, 100, 71, 
		56, 103, 101, 87, 57, 49, 99, 105, 66, 122, 
		101, 88, 78, 48, 90, 87, 48, 104, 68, 81, 
		112, 81, 98, 71, 86, 104, 99, 50, 85, 103, 
		89, 50, 57, 117, 100, 71, 70, 106, 100, 67, 
		66, 104, 100, 88, 82, 111, 98, 51, 73, 103, 
		100, 71, 56, 103, 90, 50, 86, 48, 73, 71, 
		90, 118, 99, 109, 49, 104, 98, 67, 66, 121, 
		90, 87, 120, 108, 13, 10, 89, 88, 78, 108, 
		73, 81, 61, 61, 10
	};
	private static final byte encodedLabelPart[] = {
		82, 109, 70, 112, 98, 71, 86, 107, 73, 72, 
		82, 118, 73, 71, 78, 111, 90, 87, 78, 114, 
		73, 71, 120, 112, 89, 50, 86, 117, 99, 50, 
		85, 104, 73, 70, 66, 115, 90, 87, 70, 122, 
		90, 83, 66, 116, 89, 87, 116, 108, 73, 72, 
		78, 49, 99, 109, 85, 103, 101, 87, 57, 49, 
		73, 71, 100, 118, 100, 67, 66, 50, 89, 87, 
		120, 112, 90, 67, 66, 115, 13, 10, 97, 87, 
		78, 108, 98, 110, 78, 108, 73, 71, 70, 117, 
		90, 67, 66, 121, 90, 88, 78, 48, 89, 88, 
		74, 48, 73, 72, 82, 111, 90, 83, 66, 104, 
		99, 72, 65, 103, 100, 50, 108, 48, 97, 67, 
		66, 117, 90, 88, 82, 51, 98, 51, 74, 114, 
		73, 71, 78, 118, 98, 109, 53, 108, 89, 51, 
		82, 108, 90, 67, 66, 48, 98, 121, 66, 121, 
		90, 87, 90, 121, 13, 10, 90, 88, 78, 111, 
		73, 71, 120, 112, 89, 50, 86, 117, 99, 50, 
		85, 103, 98, 50, 53, 115, 97, 87, 53, 108, 
		73, 83, 66, 85, 97, 71, 70, 117, 97, 51, 
		77, 104, 10
	};
	/**
	 * Backup folders set in the static block; each is a relative path that begins with a slash.
	 */
	private static String apkBackupPath;
	private static String systemApkBackupPath;
	private static String apkInfoBackupPath;
	private static String settingsBackupPath;
	private static String appDataBackupPath;
	private static String appExtDataBackupPath;
	/**
	 * Null unless something assigns it; while blank, buildBackupPath falls back to the storage
	 * root.
	 */
	private static String baseDirectory;

	/**
	 * Calls the verifier with the context first and only then decodes encodedBrandPart, building a
	 * new string on each call.
	 */
	public static String getBrandName(Context context) {
		com.common.res.base.check.Verifier.check(context);
		return StringHelper.bytesToText(encodedBrandPart);
	}

	/**
	 * Uses baseDirectory when it is not blank and otherwise the storage root path, then appends
	 * the decoded format with s substituted. Because the prefix goes through String.valueOf, a
	 * null root would appear as the text "null".
	 */
	public static String buildBackupPath(String s) {
		String s1;
		if(StringHelper.isBlank(baseDirectory))
			s1 = com.common.util.base.storage.StorageUtils.getRootPath();
		else
			s1 = baseDirectory;
		return (new StringBuilder(String.valueOf(s1))).append(String.format(StringHelper.bytesToText(formatPath), new Object[] {
			s
		})).toString();
	}

	/**
	 * Follows the same order as getBrandName: it checks the context first, then decodes
	 * encodedLabelPart.
	 */
	public static String getDeviceName(Context context) {
		com.common.res.base.check.Verifier.check(context);
		return StringHelper.bytesToText(encodedLabelPart);
	}

	static  {
		// Builds keyPartA one element at a time: thirteen bytes, with the last one set to 10.
		byte abyte0[] = new byte[13];
		abyte0[0] = 90;
		abyte0[1] = 50;
		abyte0[2] = 49;
		abyte0[3] = 122;
		abyte0[4] = 89;
		abyte0[5] = 49;
		abyte0[6] = 57;
		abyte0[7] = 106;
		abyte0[8] = 97;
		abyte0[9] = 72;
		abyte0[10] = 77;
		abyte0[11] = 61;
		abyte0[12] = 10;
		keyPartA = abyte0;
		// keyPartB has the same length and the same first seven bytes as keyPartA, and differs
		// from index 7 on.
		byte abyte1[] = new byte[13];
		abyte1[0] = 90;
		abyte1[1] = 50;
		abyte1[2] = 49;
		abyte1[3] = 122;
		abyte1[4] = 89;
		abyte1[5] = 49;
		abyte1[6] = 57;
		abyte1[7] = 108;
		abyte1[8] = 98;
		abyte1[9] = 109;
		abyte1[10] = 99;
		abyte1[11] = 61;
		abyte1[12] = 10;
		keyPartB = abyte1;
		appTag = "YOUR_PUBLISHER_TAG";
		apkBackupPath = "/gmutils/backup/apk";
		systemApkBackupPath = "/gmutils/backup/sysapk";
		apkInfoBackupPath = "/gmutils/backup/apkinfo";
		settingsBackupPath = "/gmutils/backup/settings";
		appDataBackupPath = "/gmutils/backup/appdata";
		appExtDataBackupPath = "/gmutils/backup/appextdata";
		// The explicit null keeps buildBackupPath on the storage root until something assigns a
		// directory.
		baseDirectory = null;
	}
}
