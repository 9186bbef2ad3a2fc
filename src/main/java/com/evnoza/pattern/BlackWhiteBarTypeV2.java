/*
 * Same eight bar kinds in the same order, so ordinals match.
 */
package com.evnoza.pattern;

public enum BlackWhiteBarTypeV2
{
	whiteRect, 				//0
	blackRect, 				//1
	blackWhite_H, 			//2
	whiteBlack_H, 			//3
	blackWhite_V,			//4
	whiteBlack_V, 			//5
	highVoltage_WhiteBar, 	//6
	highVoltage_BlackBar 	//7
}
