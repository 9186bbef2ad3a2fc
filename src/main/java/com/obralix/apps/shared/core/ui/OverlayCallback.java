/*
 * An empty interface; OverlayMessage keeps a field of this type that it only ever sets to null.
 */
package com.obralix.apps.shared.core.ui;

public interface OverlayCallback {
}
