package com.melriza.benchmark;

/**
 * @description The screen filter control panel
 */
public class DsUserScreenFilterControlPanel extends com.b.a.brightness.BaseSettingsActivity {
    /**
     * Ties this panel to DsUserScreenFilterService, the service that also targets this panel.
     */
    @Override
    protected final Class getServiceClass() {
        return DsUserScreenFilterService.class;
    }
}
