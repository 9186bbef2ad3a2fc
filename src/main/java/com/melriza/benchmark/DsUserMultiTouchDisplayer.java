package com.melriza.benchmark;

/**
 * @description This class is used to show multi-touch window
 */
public class DsUserMultiTouchDisplayer extends com.b.a.brightness.MultiTouchActivity {

}
