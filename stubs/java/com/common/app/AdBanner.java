// Stand-in for the ad SDK's banner; it shows no ad.
package com.common.app;

import android.app.Activity;

public class AdBanner {
    public void update(Activity activity) {
    }
}
