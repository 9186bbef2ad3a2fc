package com.sdk.platform.common.system;

import android.os.Binder;
import android.os.IInterface;

import com.sdk.base.core.Releasable;

import java.util.HashMap;
import java.util.Map;

/**
 * Binder that keeps local interfaces by descriptor.
 */
public class InterfaceRegistry extends Binder implements Releasable {

    private Map interfaces = null;

    public InterfaceRegistry() {
        super();
        this.interfaces = new HashMap();
    }

    @Override
    public void attachInterface(IInterface owner, String descriptorName) {
        // The first interface attached also gives the base binder its owner and descriptor.
        if (interfaces.isEmpty()) {
            super.attachInterface(owner, descriptorName);
        }
        // The first owner registered for a descriptor is kept; later ones are ignored.
        if (!interfaces.containsKey(descriptorName)) {
            interfaces.put(descriptorName, owner);
        }
    }

    @Override
    public void release() {
        this.interfaces.clear();
        this.interfaces = null;
    }

    @Override
    public IInterface queryLocalInterface(String descriptorName) {
        // Returns null for unknown descriptors; release() nulls the map, so neither method may be
        // used afterwards.
        return (interfaces.containsKey(descriptorName)) ? (IInterface) interfaces.get(descriptorName) : null;
    }
}
