/*
 * Logger compares ordinals, so reordering these constants changes which messages are dropped.
 */
package com.toolkit.android.app;

/**
 * Log priorities in rising order; Logger drops messages below the chosen minimum.
 */
public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
