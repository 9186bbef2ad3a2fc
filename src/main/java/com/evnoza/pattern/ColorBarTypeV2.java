/*
 * Same eight color bar kinds in identical order, so ordinals line up.
 */
package com.evnoza.pattern;

public enum ColorBarTypeV2
{
	colorbar_VGA_fullrange_8,
	colorbar_VGA_fullrange_graylevel_8,
	colorbar_ITU_BT601_100,
	colorbar_ITU_BT601_75,
	colorbar_ITU_BT709_100,
	colorbar_ITU_BT709_75,
	SMPTE_tv_colorbar,
	SMPTE_hd_colorbar
}
