/*
 * Eight black and white bar pattern kinds, listed in ordinal order.
 */
package com.evnoza.pattern;

public enum BlackWhiteBarType
{
	whiteRect,						//0
	blackRect,						//1
	blackWhite_H,					//2
	whiteBlack_H,					//3
	blackWhite_V,					//4
	whiteBlack_V,					//5
	highVoltage_WhiteBar,
	highVoltage_BlackBar
}
