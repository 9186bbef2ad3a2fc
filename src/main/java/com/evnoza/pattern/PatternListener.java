/*
 * Callback interface; both base classes store one and return it from getListener.
 */
package com.evnoza.pattern;

public interface PatternListener
{
	void onIndexChanged(int index);
	void onDataChanged(final Object[] data);
	void onSelected(int typeIndex);
}
