/*
 * Wraps a drawable resource id and resolves it against a context only when asked, with id 0
 * meaning no image.
 */
package com.framework.api.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * An image named by a drawable resource id; a source built from the type alone has no image.
 */
public final class ImageSource {
    private final int resourceId;

    public ImageSource(int resourceId) {
        this.resourceId = resourceId;
    }

    public ImageSource(ImageSourceType type) {
        this(0);
    }

    public Drawable resolveDrawable(Context context) {
        // Zero is the no-image value, so null is returned without asking the context to load
        // resource 0.
        return resourceId != 0 ? context.getDrawable(resourceId) : null;
    }
}
