package com.sdk.platform.common.system;

/**
 * Selects the link format in AppIntents.marketUri; only Amazon differs, while General and Google
 * both use the market scheme.
 */
public enum StoreType {

    General,

    Amazon,

    Google
}
