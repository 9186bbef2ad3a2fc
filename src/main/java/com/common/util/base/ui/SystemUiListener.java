/*
 * Callback that SystemUiHelper invokes on every system-bar visibility change, shown or hidden.
 */
package com.common.util.base.ui;

/**
 * Told when the system bars are shown or hidden.
 */
public interface SystemUiListener {
    void stopPattern();
}
