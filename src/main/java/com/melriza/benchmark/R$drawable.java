package com.melriza.benchmark;

/**
 * Declares no drawable resource identifiers.
 */
public final class R$drawable {
}
