/*
 * Single-method callback; ServiceClient calls refresh when its service connects or disconnects.
 */
package com.framework.api.common.ui;

/**
 * Something that reloads what it shows.
 */
public interface Refreshable {
    void refresh();
}
