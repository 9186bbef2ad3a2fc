// Stand-in for the ad SDK's interstitials; none is ever ready, none shows.
package com.common.app;

import android.app.Activity;

public class InterstitialManager {
    public boolean isReady(Activity activity) {
        return false;
    }

    public void show(Activity activity) {
    }
}
