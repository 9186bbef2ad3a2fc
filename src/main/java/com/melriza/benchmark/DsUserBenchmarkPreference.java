package com.melriza.benchmark;

/**
 * @description The benchmark preference activity
 */
public class DsUserBenchmarkPreference extends com.b.a.brightness.SettingsActivity {
}
