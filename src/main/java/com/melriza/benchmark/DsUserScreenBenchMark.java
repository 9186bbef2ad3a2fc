/*
 * Supplies MenuActivity with a concrete activity class for each of its seven hooks, all taken from
 * this package; each getter returns a fixed class.
 */
package com.melriza.benchmark;

public class DsUserScreenBenchMark extends com.b.a.brightness.MenuActivity {

    @Override
    protected final Class getSettingsActivity() {
        return DsUserBenchmarkPreference.class;
    }

    @Override
    protected final Class getPatternActivity() {
        return DsUserScreenPatternDisplayer.class;
    }

    @Override
    protected final Class getScrFilterActivity() {
        // The screen filter hook opens the control panel, the same class the application uses as
        // its main activity.
        return DsUserScreenFilterControlPanel.class;
    }

    @Override
    protected final Class getMultitouchActivity() {
        return DsUserMultiTouchDisplayer.class;
    }

    @Override
    protected final Class getPictureActivity() {
        return DsPicturePatternDisplayer.class;
    }

    @Override
    protected final Class getDonateActivity() {
        return DsUserDonateActivity.class;
    }

    @Override
    protected final Class getTutorialActivity() {
        // The tutorial hook returns the welcome dialog class.
        return DsUserWelcomeDialog.class;
    }
}
