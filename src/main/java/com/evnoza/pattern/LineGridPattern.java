/*
 * Steps through the LineGridTypeV2 line and grid patterns by index and keeps a LinePattern
 * renderer drawing the chosen one. setPatternIndex clamps the index, stores the constant, releases
 * a renderer of any other class and creates a LinePattern if none is left, passes it the
 * LineGridType ordinal from toGeneratorId, and notifies the listener. getPatternIndex reports the
 * stored constant's ordinal, so a caller reading it back sees the clamped value.
 */
package com.evnoza.pattern;

import android.app.Activity;

public final class LineGridPattern extends BasePatternViewer
{
    public LineGridPattern(Activity context, PatternListener listener)
    {
        super(context, listener);
        this.pattern = LineGridTypeV2.line_grid5cycle;
    }

    @Override
    public final int getCount()
    {
        return LineGridTypeV2.values().length;
    }

    @Override
    protected final void setPatternIndex(int index)
    {
        // Clamped, not rejected: for an enum of length n, an index of n + 2 selects n - 1 and -1
        // selects 0.
        if(index >= LineGridTypeV2.values().length)
        {
            index = LineGridTypeV2.values().length - 1;
        }
        else if(index <= 0)
        {
            index = 0;
        }

        pattern = LineGridTypeV2.values()[index];

        switch (pattern) {
            case line_grid5cycle:
            case line_grid5cycle_red:
            case line_grid5cycle_green:
            case line_grid5cycle_blue:
            case line_rect:
            case line_rectCross:
            case line_cross:
            case line_cycle:
            case line_rectCycle:
            case line_rectXcross:
            case line_grid16:

                // A renderer of another class is released and cleared before a LinePattern is
                // created; an existing LinePattern is reused and only receives the new pattern.
                if (renderer != null && !(renderer instanceof LinePattern)) {
                    renderer.release();
                    renderer = null;
                }

                if (renderer == null) {
                    renderer = new LinePattern(getActivity(), getListener());
                }

                renderer.setPatternIndex(toGeneratorId(pattern));
                break;
        }

        PatternListener listener = getListener();
        // Notification happens after the renderer update and is skipped when either the listener
        // or the context is null.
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
     * Returns the ordinal of the LineGridType constant named like the given LineGridTypeV2
     * constant, so the renderer's numbering follows LineGridType; any constant missing from the
     * switch returns the value set before it.
     */
    private static int toGeneratorId(LineGridTypeV2 type) {
        int id = DotLineType.dot_blackwhite_1by1.ordinal();

        switch (type) {
            case line_grid5cycle:
                id = LineGridType.line_grid5cycle.ordinal();
                break;
            case line_grid5cycle_red:
                id = LineGridType.line_grid5cycle_red.ordinal();
                break;
            case line_grid5cycle_green:
                id = LineGridType.line_grid5cycle_green.ordinal();
                break;
            case line_grid5cycle_blue:
                id = LineGridType.line_grid5cycle_blue.ordinal();
                break;
            case line_rect:
                id = LineGridType.line_rect.ordinal();
                break;
            case line_rectCross:
                id = LineGridType.line_rectCross.ordinal();
                break;
            case line_cross:
                id = LineGridType.line_cross.ordinal();
                break;
            case line_cycle:
                id = LineGridType.line_cycle.ordinal();
                break;
            case line_rectCycle:
                id = LineGridType.line_rectCycle.ordinal();
                break;
            case line_rectXcross:
                id = LineGridType.line_rectXcross.ordinal();
                break;
            case line_grid16:
                id = LineGridType.line_grid16.ordinal();
                break;

        }

        return id;
    }

    @Override
    public final void release()
    {
        super.release();
    }


    private LineGridTypeV2 pattern;
}
