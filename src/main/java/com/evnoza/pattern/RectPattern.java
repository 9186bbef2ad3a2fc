/*
 * Keeps one BlackWhiteBarTypeV2 constant as the current pattern and drives a RectLayer to draw it.
 * setPatternIndex clamps the index into range, stores the constant, makes sure the renderer is a
 * RectLayer, passes it the BlackWhiteBarType ordinal from toGeneratorId and then notifies the
 * listener; getPatternIndex reads the stored constant back as an ordinal.
 */
package com.evnoza.pattern;

import android.app.Activity;

/**
 * Viewer for BlackWhiteBarTypeV2 patterns, drawn by a RectLayer renderer that takes
 * BlackWhiteBarType ordinals.
 */
public final class RectPattern extends BasePatternViewer
{
    public RectPattern(Activity context, PatternListener listener)
    {
        super(context, listener);
        // The viewer starts on whiteRect; this constructor creates no renderer, which waits for
        // the first setPatternIndex call.
        this.pattern = BlackWhiteBarTypeV2.whiteRect;
    }

    @Override
    public final int getCount()
    {
        return BlackWhiteBarTypeV2.values().length;
    }

    @Override
    protected final void setPatternIndex(int index)
    {
        // Bounds are enforced by clamping: an index of 100 on a shorter enum picks its last
        // constant, and a negative index picks the constant at position 0.
        if(index >= BlackWhiteBarTypeV2.values().length)
        {
            index = BlackWhiteBarTypeV2.values().length - 1;
        }
        else if(index <= 0)
        {
            index = 0;
        }

        pattern = BlackWhiteBarTypeV2.values()[index];

        switch (pattern) {
            case whiteRect:
            case blackRect:
            case blackWhite_H:
            case whiteBlack_H:
            case blackWhite_V:
            case whiteBlack_V:
            case highVoltage_WhiteBar:
            case highVoltage_BlackBar:

                // A renderer of any other type is released first so that two renderers never
                // coexist. A RectLayer already in place is kept.
                if (renderer != null && !(renderer instanceof RectLayer)) {
                    renderer.release();
                    renderer = null;
                }
                if (renderer == null) {
                    renderer = new RectLayer(getActivity(), getListener());
                }


                // RectLayer takes BlackWhiteBarType ordinals, so the V2 constant is translated by
                // name rather than passed as its own ordinal.
                renderer.setPatternIndex(toGeneratorId(pattern));
                break;
        }

        PatternListener listener = getListener();
        // The listener is notified only when it and the context are both non-null.
        if(listener != null && getContext() != null)
        {
            listener.onIndexChanged(0);
        }
    }

    @Override
    public final int getPatternIndex()
    {
        return pattern.ordinal();
    }

    /**
     * For example, highVoltage_BlackBar returns BlackWhiteBarType.highVoltage_BlackBar.ordinal(),
     * whichever position it holds in BlackWhiteBarTypeV2; a constant absent from the switch
     * returns the whiteRect ordinal.
     */
    private static int toGeneratorId(BlackWhiteBarTypeV2 type) {
        int id = BlackWhiteBarType.whiteRect.ordinal();

        switch (type) {
            case whiteRect:
                id = BlackWhiteBarType.whiteRect.ordinal();
                break;
            case blackRect:
                id = BlackWhiteBarType.blackRect.ordinal();
                break;
            case blackWhite_H:
                id = BlackWhiteBarType.blackWhite_H.ordinal();
                break;
            case whiteBlack_H:
                id = BlackWhiteBarType.whiteBlack_H.ordinal();
                break;
            case blackWhite_V:
                id = BlackWhiteBarType.blackWhite_V.ordinal();
                break;
            case whiteBlack_V:
                id = BlackWhiteBarType.whiteBlack_V.ordinal();
                break;
            case highVoltage_WhiteBar:
                id = BlackWhiteBarType.highVoltage_WhiteBar.ordinal();
                break;
            case highVoltage_BlackBar:
                id = BlackWhiteBarType.highVoltage_BlackBar.ordinal();
                break;
        }

        return id;
    }

    @Override
    public final void release()
    {
        super.release();
    }

    private BlackWhiteBarTypeV2 pattern;
}
