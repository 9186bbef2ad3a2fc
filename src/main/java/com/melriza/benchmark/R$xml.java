package com.melriza.benchmark;

/**
 * Declares no XML resource identifiers.
 */
public final class R$xml {
}
