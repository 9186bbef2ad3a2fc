/*
 * Selects a view-angle test mode and hands the drawing to a ViewAnglePattern held in the inherited
 * renderer field. setPatternIndex clamps the index and replaces any renderer of another class. It
 * then translates the mode into a ViewAngleType2 ordinal, forwards that ordinal, and notifies the
 * listener.
 */
package com.evnoza.pattern;

import android.app.Activity;

public final class ViewAngleLayer extends BasePatternViewer {
    private ViewAngleType mode = ViewAngleType.viewangle_horizontal; //横向检测

    public ViewAngleLayer(Activity activity, PatternListener listener) {
        super(activity, listener);
    }

    @Override
    public final int getCount() {
        // The number of selectable modes is the number of ViewAngleType constants.
        return ViewAngleType.values().length;
    }

    @Override
    protected final void setPatternIndex(int index) {
        if (index >= ViewAngleType.values().length) {
            index = ViewAngleType.values().length - 1;
        } else if (index <= 0) {
            index = 0;
        }
        mode = ViewAngleType.values()[index];

        switch (mode) {
            case viewangle_horizontal: //横向检测
            case viewangle_vertical: { //纵向检测
                // A renderer of another class is released before it is dropped; an existing
                // ViewAnglePattern is kept and only given a new index.
                if (renderer != null && !(renderer instanceof ViewAnglePattern)) {
                    renderer.release();
                    renderer = null;
                }

                if (renderer == null) {
                    renderer = new ViewAnglePattern(getActivity(), getListener());
                }

                //转换为图案类型的索引
                int patternIndex = ViewAngleType2.viewangle_horizontal.ordinal();
                // ViewAngleType and ViewAngleType2 are separate enums, so the ordinal is
                // mapped by name rather than passed through.
                switch (mode) {
                    case viewangle_horizontal:
                        patternIndex = ViewAngleType2.viewangle_horizontal.ordinal();
                        break;
                    case viewangle_vertical:
                        patternIndex = ViewAngleType2.viewangle_vertical.ordinal();
                        break;
                }
                renderer.setPatternIndex(patternIndex);

                break;
            }
        }

        PatternListener listener = getListener();
        if (listener != null && getContext() != null) {
            // The listener always receives 0, not the new mode index.
            listener.onIndexChanged(0);
        }
    }

    @Override
    public final int getPatternIndex() {
        // Returns the clamped mode stored by setPatternIndex, as its ordinal.
        return mode.ordinal();
    }

    @Override
    public final void release() {
        super.release();
    }
}
