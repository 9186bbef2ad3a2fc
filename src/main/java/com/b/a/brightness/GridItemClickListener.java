/*
 * Handles taps on the menu grid's cells by reading the GridItem stored as the tapped view's tag
 * and asking the owning MenuActivity whether that item is available. If it is not, a toast is
 * shown and nothing starts. Available items are dispatched by their GmpcPattern kind: three kinds
 * open the activity class MenuActivity returns for them, noise asks for confirmation first, and
 * every other kind goes through startPatternTest.
 */
package com.b.a.brightness;

import android.content.Intent;
import android.view.View;

import com.framework.api.common.ui.DialogHelper;
import com.evnoza.pattern.GmpcPattern;
import com.obralix.apps.shared.core.ui.IconToast;

final class GridItemClickListener implements View.OnClickListener {
    final MenuActivity activity;

    GridItemClickListener (MenuActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings ("synthetic-access")
    @Override
    public final void onClick(View anchor) {
        // A view without a tag is ignored silently.
        GridItem gridItem = (GridItem)anchor.getTag();
        if (gridItem != null) {
            if (!activity.isItemAvailable(gridItem)) {
                IconToast.show (activity, activity.getString (R.string.msg_ad_disabled));
                return;
            }
            
            GmpcPattern type = gridItem.getKind();
            
            switch (type) {
                case gmpc_multitouch:    // Multi-Touch
                    Intent multiTouchIntent = new Intent ();
                    multiTouchIntent.setClass(activity, activity.getMultitouchActivity());
                    activity.startActivity(multiTouchIntent);
                    break; 
                case gmpc_picture: // Picture
                    Intent intent = new Intent ();
                    intent.setClass(activity, activity.getPictureActivity());
                    activity.startActivity(intent);
                    break;
                case gmpc_scrfilter:    // Screen filter
                    Intent filterIntent = new Intent ();
                    filterIntent.setClass(activity, activity.getScrFilterActivity());
                    activity.startActivity(filterIntent);
                    break;
                case gmpc_noise:    // Noise test
                    // The dialog gets a ConfirmClickListener built from the activity and this
                    // kind, so nothing starts on this path until the dialog responds.
                    DialogHelper.showDialog(activity, 
                        activity.getString(R.string.msg_noise_test), 
                            new ConfirmClickListener (activity, type));
                        break;
                // Covers the plain pattern kinds listed in MenuActivity.onCreate, such as pure
                // color, gray levels and gamma.
                default:
                    activity.startPatternTest(type);
                    break;
            }
        }
    }
}
