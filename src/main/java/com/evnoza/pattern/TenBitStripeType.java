/*
 * Four stripe kinds, ordered gray, red, green, blue by ordinal.
 */
package com.evnoza.pattern;

public enum TenBitStripeType 
{    
	gray_10_h,
    red_10_h,
	green_10_h,
	blue_10_h
}
