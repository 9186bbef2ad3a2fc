// Stand-in for the SDK's integrity check, whose result nothing reads; it checks nothing and
// grants nothing.
package com.common.res.base.check;

import android.content.Context;

public class Verifier {
    public static void check(Context context) {
    }
}
