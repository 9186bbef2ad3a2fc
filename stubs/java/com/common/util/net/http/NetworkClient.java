// Stand-in for the SDK's network client: it opens no connection.
package com.common.util.net.http;

import android.content.Context;

public class NetworkClient {
    public NetworkClient(Context context) {
    }
}
