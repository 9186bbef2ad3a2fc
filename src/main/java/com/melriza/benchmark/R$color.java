package com.melriza.benchmark;

/**
 * Declares no color resource identifiers.
 */
public final class R$color {
}
