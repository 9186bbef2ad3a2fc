/*
 * A single-constant enum passed to ImageSource's second constructor.
 */
package com.framework.api.common.ui;

/**
 * Where an ImageSource takes its picture from.
 */
public enum ImageSourceType {
    ResourceId
}
