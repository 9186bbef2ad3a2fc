/*
 * Eight color bar standards; list position gives each one's ordinal value.
 */
package com.evnoza.pattern;

public enum ColorBarType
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
