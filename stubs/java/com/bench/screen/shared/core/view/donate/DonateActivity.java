// Stand-in for the donate (purchase) screen: an empty screen that sells and unlocks nothing.
package com.bench.screen.shared.core.view.donate;

import android.app.Activity;

public class DonateActivity extends Activity {
}
