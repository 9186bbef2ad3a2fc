package com.melriza.benchmark;

/**
 * @description The screen filter widget receiver
 */
public class DsUserScreenFilterWidget extends com.obralix.apps.shared.core.screenfilter.ScreenFilterReceiver {

    /**
     * Must name the same service as the boot receiver and the control panel.
     */
    @Override
    public final Class getServiceClass() {
        return DsUserScreenFilterService.class;
    }
}
