/*
 * Declares the donate activity, reusing DonateActivity without any overrides.
 */
package com.melriza.benchmark;

public class DsUserDonateActivity extends com.bench.screen.shared.core.view.donate.DonateActivity {
}
