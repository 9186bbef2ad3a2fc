/*
 * Lets a caller step through the ColorBarTypeV2 color bar patterns by index, keeping the chosen
 * constant in a field and handing its drawing to a ColorBarLayer renderer. setPatternIndex clamps
 * the index, stores the constant, makes or reuses the renderer, passes it the matching
 * ColorBarType ordinal from toGeneratorId, and then notifies the listener. getPatternIndex reads
 * back the stored constant's ordinal, so it agrees with the clamped index last set.
 */
package com.evnoza.pattern;

import android.app.Activity;

public final class ColorBarPattern extends BasePatternViewer
{
    public ColorBarPattern(Activity context, PatternListener listener)
    {
        super(context, listener);
        this.pattern = ColorBarTypeV2.colorbar_VGA_fullrange_8;
    }

    @Override
    public final int getCount()
    {
        return ColorBarTypeV2.values().length;
    }

    @Override
    protected final void setPatternIndex(int index)
    {
        // Out-of-range input is clamped, not rejected: an index equal to the enum's length becomes
        // length - 1, and -5 becomes 0.
        if(index >= ColorBarTypeV2.values().length)
        {
            index = ColorBarTypeV2.values().length - 1;
        }
        else if(index <= 0)
        {
            index = 0;
        }

        pattern = ColorBarTypeV2.values()[index];

        switch (pattern) {
            case colorbar_VGA_fullrange_8:
            case colorbar_VGA_fullrange_graylevel_8:
            case colorbar_ITU_BT601_100:
            case colorbar_ITU_BT601_75:
            case colorbar_ITU_BT709_100:
            case colorbar_ITU_BT709_75:
            case SMPTE_tv_colorbar:
            case SMPTE_hd_colorbar:

                // A renderer of another class is released before it is replaced, while an existing
                // ColorBarLayer is kept and only given a new pattern.
                if (renderer != null && !(renderer instanceof ColorBarLayer)) {
                    renderer.release();
                    renderer = null;
                }
                if (renderer == null) {
                    renderer = new ColorBarLayer(getActivity(), getListener());
                }

                // The renderer gets the ColorBarType ordinal, not the ColorBarTypeV2 ordinal, so
                // the two enums may order their constants differently.
                renderer.setPatternIndex(toGeneratorId(pattern));
                break;
        }

        PatternListener listener = getListener();
        // The listener is told only when both the listener and the context are present.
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
     * Matches each listed ColorBarTypeV2 constant to the ColorBarType constant of the same name; a
     * constant not listed keeps the initial value.
     */
    private static int toGeneratorId(ColorBarTypeV2 type) {
        int id = ColorBarType.colorbar_VGA_fullrange_8.ordinal();

        switch (type) {
            case colorbar_VGA_fullrange_8:
                id = ColorBarType.colorbar_VGA_fullrange_8.ordinal();
                break;
            case colorbar_VGA_fullrange_graylevel_8:
                id = ColorBarType.colorbar_VGA_fullrange_graylevel_8.ordinal();
                break;
            case colorbar_ITU_BT601_100:
                id = ColorBarType.colorbar_ITU_BT601_100.ordinal();
                break;
            case colorbar_ITU_BT601_75:
                id = ColorBarType.colorbar_ITU_BT601_75.ordinal();
                break;
            case colorbar_ITU_BT709_100:
                id = ColorBarType.colorbar_ITU_BT709_100.ordinal();
                break;
            case colorbar_ITU_BT709_75:
                id = ColorBarType.colorbar_ITU_BT709_75.ordinal();
                break;
            case SMPTE_tv_colorbar:
                id = ColorBarType.SMPTE_tv_colorbar.ordinal();
                break;
            case SMPTE_hd_colorbar:
                id = ColorBarType.SMPTE_hd_colorbar.ordinal();
                break;
        }

        return id;
    }

    @Override
    public final void release()
    {
        super.release();
    }

    private ColorBarTypeV2 pattern;
}
