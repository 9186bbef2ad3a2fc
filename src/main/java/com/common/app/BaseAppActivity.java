/*
 * Home-screen base that answers purchase queries from its own PurchaseStore and wires ad hooks
 * into the lifecycle: onAdConfigLoaded after onPostCreate, onAdConfigResumed after every resume,
 * and onAdConfigReleased before the base onDestroy, hence before release(). handleFirstRun ignores
 * its count and only opens the tutorial. All hooks are empty until a subclass fills them.
 */
package com.common.app;

import android.os.Bundle;

import com.common.app.ads.AdConfigLoader;

/**
 * Base of the home screen: purchase state, first run, exit and the ad hooks.
 */
public class BaseAppActivity extends BaseActivity {
    private final PurchaseStore purchases = new PurchaseStore();

    public boolean isPremium() {
        return purchases.isPremium();
    }

    public boolean canPurchase() {
        return purchases.canPurchase();
    }

    public void exitApp() {
        finish();
    }

    /**
     * Runs on a start before anything was marked shown.
     */
    protected void handleFirstRun(int previousCount) {
        openTutorial();
    }

    protected void openTutorial() {
    }

    protected AdConfigLoader getAdConfig() {
        // Casts getApplication(), so the app must run under a BaseApplication or this throws
        // ClassCastException.
        return ((BaseApplication) getApplication()).getSetup().getAdManager().getConfigLoader();
    }

    /**
     * Ads come from the ad stand-in, which shows none.
     */
    protected void showAds() {
    }

    protected void resumeAds() {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onAdConfigLoaded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onAdConfigResumed();
    }

    @Override
    protected void onDestroy() {
        onAdConfigReleased();
        super.onDestroy();
    }

    protected void onAdConfigLoaded() {
    }

    protected void onAdConfigResumed() {
    }

    protected void onAdConfigReleased() {
    }
}
