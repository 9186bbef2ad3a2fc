/*
 * Mutable record whose fields hold zero and false until a caller fills them.
 */
package com.evnoza.pattern;

/**
 * One tracked touch: pointer id, position, ring colour and a dead flag. Callers set the public
 * fields directly.
 */
final class TouchPoint {
	public int id, x, y, color;
	public boolean dead;
}
