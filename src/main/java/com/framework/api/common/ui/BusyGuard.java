/*
 * Holds one boolean that starts false and changes only through setBusy; nothing here synchronises
 * access to it.
 */
package com.framework.api.common.ui;

/**
 * A busy flag that listeners check while a screen sets its own controls.
 */
public final class BusyGuard {
    private boolean busy = false;

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }
}
