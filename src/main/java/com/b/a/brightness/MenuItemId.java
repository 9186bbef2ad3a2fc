package com.b.a.brightness;

/**
 * Menu entries: each ordinal plus one gives the Android menu item id, and the ordinal alone is the
 * item's position in the menu.
 */
enum MenuItemId {
    hideSystemUI,
    prev,
    next,
    settings,
    help,
    back
}
