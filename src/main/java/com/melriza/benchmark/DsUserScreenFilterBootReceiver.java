/*
 * Points the inherited FilterBootReceiver at DsUserScreenFilterService as the service class it
 * handles.
 */
package com.melriza.benchmark;

/**
 * @description a boot receiver
 */
public class DsUserScreenFilterBootReceiver extends com.screenkit.app.common.base.filter.FilterBootReceiver {
    @Override
    protected final Class getServiceClass() {
        return DsUserScreenFilterService.class;
    }
}
