/*
 * Same six sizes in the same order, so the ordinals match.
 */
package com.evnoza.pattern;

public enum ChessboardSizeV2
{
	chessboard_8,
	chessboard_16,
	chessboard_32,
	chessboard_64,
	chessboard_128,
	chessboard_custom
}
