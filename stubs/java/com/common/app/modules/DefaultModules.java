// Stand-in for the SDK's default modules; they do nothing.
package com.common.app.modules;

import com.common.app.AppSetup;

public class DefaultModules {
    public DefaultModules(AppSetup setup) {
    }

    public Object buildPrimary() {
        return this;
    }

    public Object buildSecondary() {
        return this;
    }
}
