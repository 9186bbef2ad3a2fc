package com.melriza.benchmark;

/**
 * @description display patterns for benchmarking
 */
public class DsUserScreenPatternDisplayer extends com.b.a.brightness.PatternActivity {
}
