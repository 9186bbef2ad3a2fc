package com.melriza.benchmark;

/**
 * Supplies the donate screen that DsUserScreenBenchMark returns.
 */
public class DsUserDonateActivity extends com.screenkit.app.common.base.ui.donate.DonateActivity {
}
