/*
 * Reads from the default shared preferences whether the screen filter service should be started;
 * an absent key counts as true.
 */
package com.obralix.apps.shared.core.screenfilter;

import android.content.Context;
import android.preference.PreferenceManager;

public final class ScreenFilterPrefs {
  public static boolean isStartScreenFilterEnabled( Context context ) {
    boolean result;
    
    result = PreferenceManager.getDefaultSharedPreferences( context ).getBoolean( "PREFKEY_GMUTILS_STARTSCREENFILTERSERVICE", true );
    
    return result;
  }
}
