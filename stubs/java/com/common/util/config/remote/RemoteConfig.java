// Stand-in for the remote-config service: no network call is made.
package com.common.util.config.remote;

import com.common.util.net.http.NetworkClient;

public class RemoteConfig {
    public void activate() {
    }

    public void refresh() {
    }

    public void setClient(NetworkClient client) {
    }
}
