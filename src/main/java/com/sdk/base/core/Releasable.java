/*
 * One-method contract; PreferenceStore and CustomToast implement it by dropping their references.
 */
package com.sdk.base.core;

/**
 * Something that frees what it holds; it is not used after release.
 */
public interface Releasable {
    void release();
}
