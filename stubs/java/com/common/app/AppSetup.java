// Stand-in for the analytics/ads SDK set-up: it keeps nothing, contacts no server and never throws.
package com.common.app;

import com.common.app.ads.AdManager;
import com.common.util.config.remote.RemoteConfig;

public class AppSetup {
    private final RemoteConfig remoteConfig = new RemoteConfig();
    private final AdManager adManager = new AdManager();

    public void setAccount(String appId, String appKey, String appSecret, String publisher, String config) {
    }

    public void applyDefaults() {
    }

    public AppSetup getLocaleConfig() {
        return this;
    }

    public void setLanguage(String language) {
    }

    public AppSetup getChannelConfig() {
        return this;
    }

    public void setTag(String tag) {
    }

    public void setUpdateMode(UpdateMode mode) {
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public void addModule(Object module) {
    }

    public AdManager getAdManager() {
        return adManager;
    }
}
