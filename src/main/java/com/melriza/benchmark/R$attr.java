package com.melriza.benchmark;

/**
 * Declares no attribute resource identifiers.
 */
public final class R$attr {
}
