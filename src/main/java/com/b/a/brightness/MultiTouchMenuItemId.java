/*
 * The two options-menu entries of the multi-touch screen, in order: help, then back.
 */
package com.b.a.brightness;

/**
 * Item ids are ordinal plus one, so reordering changes the ids.
 */
enum MultiTouchMenuItemId {
    help,
    back
}
