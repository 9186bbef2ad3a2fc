/*
 * Shows a toast whose view is built in code on each call: a horizontal dark row holding an
 * optional icon and white message text. The context is held until release nulls it; showToast
 * after that fails.
 */
package com.kit.util.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.api.common.ui.ImageSource;
import com.sdk.base.core.Releasable;

/**
 * A toast whose view is an optional icon beside the message.
 */
public class CustomToast implements Releasable {
    private Context context;

    public CustomToast(Context context, boolean requestCustomization) {
        this.context = context;
    }

    /**
     * duration is Toast.LENGTH_SHORT or LENGTH_LONG; the icon is left out when the source has
     * none, and takes iconParams when given.
     */
    public void showToast(ImageSource icon, String message, int duration, LinearLayout.LayoutParams iconParams) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // The colour is ARGB, so the top byte DD leaves the row slightly see-through.
        layout.setBackgroundColor(0xDD202020);
        // setPadding takes raw pixels, so the padding looks smaller on denser screens.
        layout.setPadding(8, 8, 8, 8);
        // A null source and a source with no drawable both leave out the icon, so only the text is
        // shown.
        Drawable drawable = icon != null ? icon.resolveDrawable(context) : null;
        if (drawable != null) {
            ImageView image = new ImageView(context);
            image.setImageDrawable(drawable);
            // Without iconParams, addView uses the layout's default params, which wrap the image's
            // size.
            if (iconParams != null) {
                layout.addView(image, iconParams);
            } else {
                layout.addView(image);
            }
        }
        // The text is added after the icon, so it sits to the icon's right in the horizontal row.
        TextView text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setText(message);
        layout.addView(text);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        toast.show();
    }

    @Override
    public void release() {
        context = null;
    }
}
