/*
 * Selects one of the gamma channels by index and keeps a GammaLayer renderer pointed at it.
 * setPatternIndex clamps the index, stores the chosen GammaChannelV2 constant, ensures a
 * GammaLayer is present, hands it the GammaChannel ordinal from toGeneratorId and then notifies
 * the listener; getPatternIndex returns the stored constant's ordinal.
 */
package com.evnoza.pattern;

import android.app.Activity;

/**
 * Viewer for the GammaChannelV2 channels, rendered by GammaLayer using GammaChannel ordinals.
 */
public final class GammaPattern extends BasePatternViewer
{
    public GammaPattern(Activity context, PatternListener listener)
    {
        super(context, listener);
        this.pattern = GammaChannelV2.gamma_white;
    }

    @Override
    public final int getCount()
    {
        return GammaChannelV2.values().length;
    }

    @Override
    protected final void setPatternIndex(int index)
    {
        // An index at or past the end is pinned to the last channel, and zero or below to the
        // first, so values()[index] cannot go out of bounds.
        if(index >= GammaChannelV2.values().length)
        {
            index = GammaChannelV2.values().length - 1;
        }
        else if(index <= 0)
        {
            index = 0;
        }

        pattern = GammaChannelV2.values()[index];

        switch (pattern) {
            case gamma_white:
            case gamma_red:
            case gamma_green:
            case gamma_blue:

                // A renderer of another type is released before the GammaLayer is created. An
                // existing GammaLayer is reused.
                if (renderer != null && !(renderer instanceof GammaLayer)) {
                    renderer.release();
                    renderer = null;
                }

                if (renderer == null) {
                    renderer = new GammaLayer(getActivity(), getListener());
                }

                // The ordinal passed is GammaChannel's, looked up by name, not the GammaChannelV2
                // ordinal stored in pattern.
                renderer.setPatternIndex(toGeneratorId(pattern));

                break;
        }

        PatternListener listener = getListener();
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
     * Each of the four listed channels maps to the same-named GammaChannel constant; a constant
     * not listed keeps the initial value.
     */
    private static int toGeneratorId(GammaChannelV2 type) {
        int id = GammaChannelV2.gamma_white.ordinal();

        switch (type) {
            case gamma_white:
                id = GammaChannel.gamma_white.ordinal();
                break;
            case gamma_red:
                id = GammaChannel.gamma_red.ordinal();
                break;
            case gamma_green:
                id = GammaChannel.gamma_green.ordinal();
                break;
            case gamma_blue:
                id = GammaChannel.gamma_blue.ordinal();
                break;
        }

        return id;
    }

    @Override
    public final void release()
    {
        super.release();
    }

    private GammaChannelV2 pattern;
}
