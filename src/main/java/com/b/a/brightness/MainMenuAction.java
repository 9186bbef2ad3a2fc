/*
 * Five main-menu actions, from about through exit, with no fields.
 */
package com.b.a.brightness;

/**
 * Menu actions. Reordering the constants changes their ordinal values.
 */
enum MainMenuAction {
    about,
    settings,
    feedback,
    donate,
    exit
}
