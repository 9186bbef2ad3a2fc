/*
 * Fixed build settings: default language, locale and store mode. When the class loads, its static
 * block sets the logger's minimum level to debug and passes the store mode to StoreHelper.
 */
package com.evnoza.display.tester.app;

import com.b.a.brightness.Language;
import com.toolkit.android.app.LogLevel;
import com.framework.impl.common.Logger;
import com.sdk.platform.common.system.StoreHelper;
import com.sdk.platform.common.system.StoreType;

import java.util.Locale;

public final class AppSettings {

	public static final Language defaultLanguage = Language.eng; 
	public static final Locale defaultLocale = Locale.TAIWAN; 

	public static final StoreType defaultMode = StoreType.General;
	/**
	 * Worked out once at class load; with defaultMode set to General this is false.
	 */
	public static final boolean isGoogleBuild = defaultMode == StoreType.Google;

	static {
		final LogLevel level =  LogLevel.DEBUG;
		Logger.setMinLevel(level);
		StoreHelper.setStoreType(defaultMode);
	}

}
