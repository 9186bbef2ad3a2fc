/*
 * Fifteen test pattern categories; ViewAnglePattern passes gmpc_viewangle to the library's bitmap
 * call.
 */
package com.evnoza.pattern;

public enum GmpcPattern 
{
	gmpc_multitouch,
	gmpc_picture,
	gmpc_pureColor,
	gmpc_grayLevel,
	gmpc_contrast,
	gmpc_colorBar,
	gmpc_geometry,
	gmpc_dot,
	gmpc_chessBoard,
	gmpc_viewangle,
	gmpc_gamma,
	gmpc_polarityInversion,
	gmpc_response,
	gmpc_noise,
	gmpc_scrfilter
}
