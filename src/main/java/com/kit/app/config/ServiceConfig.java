/*
 * Supplies the fixed package and class names of the screen filter service as plain strings.
 */
package com.kit.app.config;

/**
 * Names the screen filter service that clients bind to.
 */
public final class ServiceConfig {
    public static String getServicePackage() {
        return "com.melriza.benchmark";
    }

    public static String getServiceClassName() {
        return "com.melriza.benchmark.DsUserScreenFilterService";
    }
}
