/*
 * The six options-menu actions of the picture screen, from hideSystemUI to back.
 */
package com.b.a.brightness;

/**
 * Declaration order is the menu order. Ordinals index the menu items, and ordinal + 1 gives their
 * ids.
 */
enum PictureMenuAction {
    hideSystemUI, prev, next, encrypt, help, back,
}
