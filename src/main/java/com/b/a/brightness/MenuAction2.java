package com.b.a.brightness;

/**
 * Menu actions. Reordering the constants changes their ordinal values.
 */
enum MenuAction2 {
    about,
    settings,
    feedback,
    donate,
    exit
}
