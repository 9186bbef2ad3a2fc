/*
 * Four language constants: chs and eng, each with a _vc variant.
 */
package com.b.a.brightness;

/**
 * Four constants with no fields; only the names and declaration order carry meaning.
 */
public enum Language {
    chs,
    chs_vc,
    eng,
    eng_vc
}
