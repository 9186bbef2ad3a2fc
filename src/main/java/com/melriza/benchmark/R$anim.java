package com.melriza.benchmark;

/**
 * Declares no animation resource identifiers.
 */
public final class R$anim {
}
