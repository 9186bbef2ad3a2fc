// Stand-in for the remote ad configuration: nothing is fetched, and ads stay disabled.
package com.common.app.ads;

public class AdConfigLoader {
    public void reset() {
    }

    public void setUrl(String url) {
    }

    public void load() {
    }

    public boolean isEnabled() {
        return false;
    }
}
