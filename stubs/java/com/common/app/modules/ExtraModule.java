// Stand-in for the SDK's extra module; it does nothing.
package com.common.app.modules;

import com.common.app.AppSetup;

public class ExtraModule {
    public ExtraModule(AppSetup setup) {
    }

    public Object build() {
        return this;
    }
}
