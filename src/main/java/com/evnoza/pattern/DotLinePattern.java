/*
 * Lets a caller step through the DotLineTypeV2 dot and line patterns by index, all drawn by one
 * PatternStimulus renderer. setPatternIndex clamps the index into the enum's range, stores the
 * constant, keeps or replaces the renderer, passes it the DotLineType ordinal that toGeneratorId
 * finds for the constant, and last notifies the listener. The stored constant is the state shared
 * with getPatternIndex, which returns its ordinal. The dot group and the line group in the switch
 * run the same steps, so moving between a dot and a line pattern reuses the renderer rather than
 * rebuilding it.
 */
package com.evnoza.pattern;

import android.app.Activity;

public final class DotLinePattern extends BasePatternViewer
{
    public DotLinePattern(Activity context, PatternListener listener)
    {
        super(context, listener);
        // The constructor only records the starting constant; in this class a renderer is first
        // made by setPatternIndex.
        this.pattern = DotLineTypeV2.dot_blackwhite_1by1;
    }

    @Override
    public final int getCount()
    {
        return DotLineTypeV2.values().length;
    }

    @Override
    protected final void setPatternIndex(int index)
    {
        // Clamping keeps the array access below in range: with an enum of length n, index n or
        // higher becomes n - 1 and any negative index becomes 0.
        if(index >= DotLineTypeV2.values().length)
        {
            index = DotLineTypeV2.values().length - 1;
        }
        else if(index <= 0)
        {
            index = 0;
        }

        pattern = DotLineTypeV2.values()[index];

        // Constants not named in either group leave the renderer unchanged, though pattern has
        // already been updated.
        switch (pattern) {
            case dot_blackwhite_1by1:
            case dot_blackwhite_2by2:
            case dot_blackwhite_3by3:
            case dot_blackwhite_1to1:
            case dot_blackwhite_1to1_inv:
            case dot_blackwhite_1to2:
            case dot_blackwhite_1to2_inv:
            case dot_blackwhite_1to3:
            case dot_blackwhite_1to3_inv:

                // A renderer of any other class is released and dropped before a PatternStimulus
                // replaces it.
                if (renderer != null && !(renderer instanceof PatternStimulus)) {
                    renderer.release();
                    renderer = null;
                }

                if (renderer == null) {
                    renderer = new PatternStimulus(getActivity(), getListener());
                }

                // The renderer is indexed by DotLineType ordinals, so the V2 ordinal is not passed
                // straight through.
                renderer.setPatternIndex(toGeneratorId(pattern));
                break;

            case line_1to1_vertical:
            case line_1to2_vertical:
            case line_1to3_vertical:
            case line_1to1_horizontal:
            case line_1to2_horizontal:
            case line_1to3_horizontal:
            case line_1to4_vertical_color:
            case line_1to8_vertical_color:
            case line_1to16_vertical_color:
            case line_1to4_horizontal_color:
            case line_1to8_horizontal_color:
            case line_1to16_horizontal_color:

                // Same rule as for the dots: a PatternStimulus already in place is kept and
                // reused.
                if (renderer != null && !(renderer instanceof PatternStimulus)) {
                    renderer.release();
                    renderer = null;
                }

                if (renderer == null) {

                    renderer = new PatternStimulus(getActivity(), getListener());

                }

                renderer.setPatternIndex(toGeneratorId(pattern));

                break;
        }

        PatternListener listener = getListener();
        // The listener is notified only after the renderer has its new pattern, and only when both
        // the listener and the context are non-null.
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
     * Translates by name from DotLineTypeV2 to DotLineType and returns that ordinal; for example
     * dot_blackwhite_1to1_inv yields DotLineType.dot_blackwhite_1to1_inv.ordinal() whatever its
     * position in DotLineTypeV2. Constants not listed return the dot_blackwhite_1by1 ordinal set
     * first.
     */
    private static int toGeneratorId(DotLineTypeV2 type) {
        int id = DotLineType.dot_blackwhite_1by1.ordinal();

        switch (type) {
            case dot_blackwhite_1by1:
                id = DotLineType.dot_blackwhite_1by1.ordinal();
                break;
            case dot_blackwhite_2by2:
                id = DotLineType.dot_blackwhite_2by2.ordinal();
                break;
            case dot_blackwhite_3by3:
                id = DotLineType.dot_blackwhite_3by3.ordinal();
                break;
            case dot_blackwhite_1to1:
                id = DotLineType.dot_blackwhite_1to1.ordinal();
                break;
            case dot_blackwhite_1to1_inv:
                id = DotLineType.dot_blackwhite_1to1_inv.ordinal();
                break;
            case dot_blackwhite_1to2:
                id = DotLineType.dot_blackwhite_1to2.ordinal();
                break;
            case dot_blackwhite_1to2_inv:
                id = DotLineType.dot_blackwhite_1to2_inv.ordinal();
                break;
            case dot_blackwhite_1to3:
                id = DotLineType.dot_blackwhite_1to3.ordinal();
                break;
            case dot_blackwhite_1to3_inv:
                id = DotLineType.dot_blackwhite_1to3_inv.ordinal();
                break;

            case line_1to1_vertical:
                id = DotLineType.line_1to1_vertical.ordinal();
                break;
            case line_1to2_vertical:
                id = DotLineType.line_1to2_vertical.ordinal();
                break;
            case line_1to3_vertical:
                id = DotLineType.line_1to3_vertical.ordinal();
                break;
            case line_1to1_horizontal:
                id = DotLineType.line_1to1_horizontal.ordinal();
                break;
            case line_1to2_horizontal:
                id = DotLineType.line_1to2_horizontal.ordinal();
                break;
            case line_1to3_horizontal:
                id = DotLineType.line_1to3_horizontal.ordinal();
                break;
            case line_1to4_vertical_color:
                id = DotLineType.line_1to4_vertical_color.ordinal();
                break;
            case line_1to8_vertical_color:
                id = DotLineType.line_1to8_vertical_color.ordinal();
                break;
            case line_1to16_vertical_color:
                id = DotLineType.line_1to16_vertical_color.ordinal();
                break;
            case line_1to4_horizontal_color:
                id = DotLineType.line_1to4_horizontal_color.ordinal();
                break;
            case line_1to8_horizontal_color:
                id = DotLineType.line_1to8_horizontal_color.ordinal();
                break;
            case line_1to16_horizontal_color:
                id = DotLineType.line_1to16_horizontal_color.ordinal();
                break;
        }

        return id;
    }

    @Override
    public final void release()
    {
        super.release();
    }


    private DotLineTypeV2 pattern;
}
