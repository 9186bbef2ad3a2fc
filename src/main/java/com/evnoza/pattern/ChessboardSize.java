/*
 * Six chessboard size choices, with chessboard_custom last at ordinal 5.
 */
package com.evnoza.pattern;

public enum ChessboardSize
{
	chessboard_8,
	chessboard_16,
	chessboard_32,
	chessboard_64,
	chessboard_128,
	chessboard_custom
}
