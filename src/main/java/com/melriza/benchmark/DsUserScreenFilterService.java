package com.melriza.benchmark;

/**
 * @description The screen filter service, linked to the control panel and the widget.
 */
public class DsUserScreenFilterService extends com.obralix.apps.shared.core.screenfilter.ScreenFilterNotificationService {

    /**
     * Returns the control panel, which in turn names this service, so both must change together.
     */
    @Override
    protected final Class getTargetClass() {
        return DsUserScreenFilterControlPanel.class;
    }

    @Override
    public final Class getWidgetClass() {
        return DsUserScreenFilterWidget.class;
    }

}
