// Stand-in for the SDK's update-check mode; no update check is made.
package com.common.app;

public enum UpdateMode {
    ONLAUNCH
}
