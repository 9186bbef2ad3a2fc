// Stand-in for the licence server: it always refuses, so the app is never activated.
package com.common.app;

public class AppState {
    public boolean isActivated() {
        return false;
    }
}
