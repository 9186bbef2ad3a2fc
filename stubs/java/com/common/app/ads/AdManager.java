// Stand-in for the ad SDK's manager: it loads and shows nothing.
package com.common.app.ads;

public class AdManager {
    private final AdConfigLoader configLoader = new AdConfigLoader();

    public void enable() {
    }

    public void setup() {
    }

    public void prepare() {
    }

    public AdConfigLoader getConfigLoader() {
        return configLoader;
    }
}
