package com.melriza.benchmark;

/**
 * Declares no style resource identifiers.
 */
public final class R$style {
}
