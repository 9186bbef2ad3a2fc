/*
 * Configures the inherited MainApplication to use the screen filter control panel as its main
 * activity.
 */
package com.melriza.benchmark;

/**
 * @description The application class
 */
public final class DsUserUtilsApplication extends com.b.a.brightness.MainApplication {
    @Override
    protected final Class getMainActivityClass() {
        return DsUserScreenFilterControlPanel.class;
    }
}
