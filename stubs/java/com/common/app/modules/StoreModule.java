// Stand-in for the SDK's store module; it does nothing.
package com.common.app.modules;

import com.common.app.AppSetup;

public class StoreModule {
    public StoreModule(AppSetup setup, boolean googleBuild) {
    }

    public Object build() {
        return this;
    }
}
