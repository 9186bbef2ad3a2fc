/*
 * Declares the picture activity, inheriting all behavior from PictureActivity unchanged.
 */
package com.melriza.benchmark;

public class DsPicturePatternDisplayer extends com.b.a.brightness.PictureActivity {

}
