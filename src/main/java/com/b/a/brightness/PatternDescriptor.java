/*
 * Turns a pattern category and a per-category index into localized text: a heading, a value label,
 * a multi-paragraph description and a formatted attribute string. Each method maps the GmpcPattern
 * ordinal through a lazily built static table to a case number and switches on it. Most branches
 * then pick a sub-type enum with values()[index] and map that through its own table the same way.
 * getDescription builds its text from a title, the label from resolveValueLabel, and shared usage,
 * effect and operation strings. Every string comes from the Context held since construction, so
 * release() belongs after the last call.
 */
package com.b.a.brightness;

import android.content.Context;

import com.sdk.base.core.Releasable;
import com.screentest.app.R;
import com.evnoza.pattern.BlackWhiteBarTypeV2;
import com.evnoza.pattern.ChessboardSizeV2;
import com.evnoza.pattern.ColorBarTypeV2;
import com.evnoza.pattern.ColorName;
import com.evnoza.pattern.DotLineTypeV2;
import com.evnoza.pattern.GammaChannelV2;
import com.evnoza.pattern.GmpcPattern;
import com.evnoza.pattern.GrayscaleStripeTypeV2;
import com.evnoza.pattern.LineGridTypeV2;
import com.evnoza.pattern.NoiseType;
import com.evnoza.pattern.PolarityInversionTypeV2;
import com.evnoza.pattern.ResponseType;
import com.evnoza.pattern.ViewAngleType;

/**
 * Builds the localized headings, value labels and descriptions shown for test patterns.
 */
public final class PatternDescriptor implements Releasable {
    // Lazily built lookup tables from enum ordinals to the case numbers used in the switches below.
    private static int[] colorIndexMap;
    private static int[] stripeIndexMap;
    private static int[] rectIndexMap;
    private static int[] colorBarIndexMap;
    private static int[] lineIndexMap;
    private static int[] dotLineIndexMap;
    private static int[] chessboardIndexMap;
    private static int[] viewAngleIndexMap;
    private static int[] gammaIndexMap;
    private static int[] polarityIndexMap;
    private static int[] responseIndexMap;
    private static int[] noiseIndexMap;
    /**
     * Read by all four public methods and by resolveValueLabel. It turns GmpcPattern ordinals into
     * the case numbers 1 to 15 used in their switches, which the inline case comments name. A
     * category the table does not list reads as 0 and matches no case.
     */
    private static int[] categoryIndexMap;
    /**
     * Set by the constructor and set to null by release(). Each branch that reads a string
     * resource dereferences it, so those branches throw NullPointerException once it is null.
     */
    private Context context = null;

    /**
     * Keeps the given Context without loading anything. The index tables are static and are filled
     * on first use by whichever method needs them, so later instances reuse tables an earlier one
     * already built.
     */
    public PatternDescriptor(Context context) {
        this.context = context;
    }

    /**
     * Returns the short label naming the sub-type selected by eIndex within the category, for
     * example a colour name or a stripe description with its level count. eIndex is an ordinal
     * into the enum that belongs to the category. patternAttr matters only for the chessboard,
     * where it supplies the custom cell size. Categories with no branch (multitouch, picture,
     * screen filter, or any unlisted one) return the empty string. getDescription appends this
     * label after its title and ": ".
     */
    private String resolveValueLabel(GmpcPattern category, int eIndex, int patternAttr) {
        // -1 marks that no string was chosen. Each branch reads the resource only when a case
        // replaced it, so an unmatched sub-type yields an empty label instead of a lookup.
        int resId = -1;
        String valueToDisplay = "";
        // Format argument for labels that take a number. Its starting value 2 survives in the
        // dot/line cases that do not assign it. So dot_blackwhite_2by2 (case 2) formats its label
        // with 2, and line_1to2_vertical (case 11) does likewise.
        int iAttr = 2;

        // The category's case number picks the branch. eIndex is reinterpreted per branch as an
        // ordinal of a different enum, so the same integer names a different sub-type in each
        // category.
        switch (PatternDescriptor.getCategoryIndexMap()[category.ordinal()]) {
            case 3: // pure color
                // An eIndex outside ColorName.values() throws ArrayIndexOutOfBoundsException. The
                // same holds for every values()[eIndex] lookup below.
                ColorName color = ColorName.values()[eIndex];

                // Red, green, blue, yellow, magenta, cyan and white each have their own case
                // number from the colour table; black, mapped to 8, is handled by the default.
                switch (PatternDescriptor.getColorIndexMap()[color.ordinal()]) {
                    case 1:
                        resId = R.string.PureColor_red;
                        break;
                    case 2:
                        resId = R.string.PureColor_green;
                        break;
                    case 3:
                        resId = R.string.PureColor_blue;
                        break;
                    case 4:
                        resId = R.string.PureColor_yellow;
                        break;
                    case 5:
                        resId = R.string.PureColor_magenta;
                        break;
                    case 6:
                        resId = R.string.PureColor_cyan;
                        break;
                    case 7:
                        resId = R.string.PureColor_white;
                        break;
                    // Covers black (case 8) and any ColorName the table leaves at 0, so a pure
                    // colour always gets some name.
                    default:
                        resId = R.string.PureColor_black;
                }
                
                if (resId!=-1)
                    valueToDisplay = context.getString(resId);
                break;
        case 4: // gray level
            // values()[eIndex] picks the stripe. Its table value groups the gray stripes (1 to
            // 11), the 10-step colour ramps (12 to 14) and the red, green and blue multi-level
            // ramps (15 to 23).
            GrayscaleStripeTypeV2 stripe = GrayscaleStripeTypeV2.values()[eIndex];
            // gray_10_h (case 1) assigns no count of its own, so this 256 is the argument it is
            // formatted with.
            iAttr = 256;
            switch (PatternDescriptor.getStripeIndexMap()[stripe.ordinal()]) {
                case 1:
                    resId = R.string.GrayLevelStripeName_gray10;
                    break;
                case 2:
                    resId = R.string.GrayLevelStripeName_horizontal;
                    iAttr = 8;
                    break;
                case 3:
                    resId = R.string.GrayLevelStripeName_vertical;
                    iAttr = 8;
                    break;
                // The red, green and blue 16-level ramps (15, 18, 21) share the horizontal label
                // with gray_16_h. For instance, red_16_h maps to 15 and formats as horizontal with
                // 16. The 32- and 256-level groups below follow the same pattern.
                case 4: case 15: case 18: case 21:
                    resId = R.string.GrayLevelStripeName_horizontal;
                    iAttr = 16;
                    break;
                case 5:
                    resId = R.string.GrayLevelStripeName_vertical;
                    iAttr = 16;
                    break;
                case 6: case 16: case 19: case 22:
                    resId = R.string.GrayLevelStripeName_horizontal;
                    iAttr = 32;
                    break;
                case 7:
                    resId = R.string.GrayLevelStripeName_vertical;
                    iAttr = 32;
                    break;
                case 8:
                    resId = R.string.GrayLevelStripeName_horizontal;
                    iAttr = 64;
                    break;
                case 9:
                    resId = R.string.GrayLevelStripeName_vertical;
                    iAttr = 64;
                    break;
                case 10: case 17: case 20: case 23:
                    resId = R.string.GrayLevelStripeName_horizontal;
                    iAttr = 256;
                    break;
                case 11:
                    resId = R.string.GrayLevelStripeName_vertical;
                    iAttr = 256;
                    break;
                // The 10-step red, green and blue ramps set the count to -1, which makes the code
                // after the switch use the string unformatted.
                case 12: case 13: case 14:
                    resId = R.string.GrayLevelStripeName_color10;
                    iAttr = -1;
                    break;
                default:
                    // A stripe type the table does not list (value 0) leaves the label empty.
                    resId = -1;
            }

            if (resId!=-1) {
                valueToDisplay = context.getString(resId);
                // Formats the single count into the string. gray_32_v maps to 7, so the vertical
                // label is formatted with 32.
                if (iAttr!=-1)
                    valueToDisplay = String.format(valueToDisplay, iAttr);
            }
            break;

        case 6: // color bar
            ColorBarTypeV2 cb = ColorBarTypeV2.values()[eIndex];
            // This switch has no default: a colour bar type the table leaves at 0 keeps resId at
            // -1, and the label stays empty.
            switch (PatternDescriptor.getColorBarIndexMap()[cb.ordinal()]) {
            case 1:
                resId = R.string.ColorBarName_VGA_fullrange_8;
                break;
            case 2:
                resId = R.string.ColorBarName_VGA_fullrange_graylevel_8;
                break;
            case 3:
                resId = R.string.ColorBarName_ITU_BT601_100;
                break;
            case 4:
                resId = R.string.ColorBarName_ITU_BT601_75;
                break;
            case 5:
                resId = R.string.ColorBarName_ITU_BT709_100;
                break;
            case 6:
                resId = R.string.ColorBarName_ITU_BT709_75;
                break;
            case 7:
                resId = R.string.ColorBarName_SMPTE_TV;
                break;
            case 8:
                resId = R.string.ColorBarName_SMPTE_HD;
                break;
            }
            if (resId!=-1) {
                valueToDisplay = context.getString(resId);
            }
            break;
        case 5: // contrast
            BlackWhiteBarTypeV2 bw = BlackWhiteBarTypeV2.values()[eIndex];
            // Like the colour bars, an unlisted contrast type matches no case and produces an
            // empty label.
            switch (PatternDescriptor.getRectIndexMap()[bw.ordinal()]) {
            case 1:
                resId = R.string.blackWhiteBar_whiteRect;
                break;
            case 2:
                resId = R.string.blackWhiteBar_blackRect;
                break;
            case 3:
                resId = R.string.blackWhiteBar_blackWhite_H;
                break;
            case 4:
                resId = R.string.blackWhiteBar_whiteBlack_H;
                break;
            case 5:
                resId = R.string.blackWhiteBar_blackWhite_V;
                break;
            case 6:
                resId = R.string.blackWhiteBar_whiteBlack_V;
                break;
            case 7:
                resId = R.string.blackWhiteBar_highVoltage_WhiteBar;
                break;
            case 8:
                resId = R.string.blackWhiteBar_highVoltage_BlackBar;
            }
            if (resId!=-1) {
                valueToDisplay = context.getString(resId);
            }
            break;
        case 7: // geometry
            LineGridTypeV2 lineGrid = LineGridTypeV2.values()[eIndex];
            // The eleven grid layouts map one to one onto lineGrid_1 to lineGrid_11.
            switch (PatternDescriptor.getLineIndexMap()[lineGrid.ordinal()]) {
            case 1:
                resId = R.string.lineGrid_1;
                break;
            case 2:
                resId = R.string.lineGrid_2;
                break;
            case 3:
                resId = R.string.lineGrid_3;
                break;
            case 4:
                resId = R.string.lineGrid_4;
                break;
            case 5:
                resId = R.string.lineGrid_5;
                break;
            case 6:
                resId = R.string.lineGrid_6;
                break;
            case 7:
                resId = R.string.lineGrid_7;
                break;
            case 8:
                resId = R.string.lineGrid_8;
                break;
            case 9:
                resId = R.string.lineGrid_9;
                break;
            case 10:
                resId = R.string.lineGrid_10;
                break;
            case 11:
                resId = R.string.lineGrid_11;
                break;
            // An unlisted grid type falls back to the first grid label rather than an empty one.
            default:
                resId = R.string.lineGrid_1;
            }

            if (resId!=-1) {
                valueToDisplay = context.getString(resId);
            }
            break;
        case 8: // dot / line
            DotLineTypeV2 dot = DotLineTypeV2.values()[eIndex];
            // Cases 1 to 9 are dot patterns and 10 to 21 are line patterns. The number formatted
            // in is 1, 2 or 3 for the black and white variants and 4, 8 or 16 for the colour
            // lines. For example, line_1to8_horizontal_color maps to 20 and gives the horizontal
            // colour label with 8.
            switch (PatternDescriptor.getDotLineIndexMap()[dot.ordinal()]) {
            case 1:
                resId = R.string.dotLine_dot_nbyn;
                iAttr = 1;
                break;
            case 2:
                resId = R.string.dotLine_dot_nbyn;
                break;
            case 3:
                resId = R.string.dotLine_dot_nbyn;
                iAttr = 3;
                break;
            case 4:
                resId = R.string.dotLine_dot_l2l;
                iAttr = 1;
                break;
            case 5:
                resId = R.string.dotLine_dot_l2l_inv;
                iAttr = 1;
                break;
            case 6:
                resId = R.string.dotLine_dot_l2l;
                break;
            case 7:
                resId = R.string.dotLine_dot_l2l_inv;
                break;
            case 8:
                resId = R.string.dotLine_dot_l2l;
                iAttr = 3;
                break;
            case 9:
                resId = R.string.dotLine_dot_l2l_inv;
                iAttr = 3;
                break;
            case 10:
                resId = R.string.dotLine_line_v2v;
                iAttr = 1;
                break;
            case 11:
                resId = R.string.dotLine_line_v2v;
                break;
            case 12:
                resId = R.string.dotLine_line_v2v;
                iAttr = 3;
                break;
            case 13:
                resId = R.string.dotLine_line_h2h;
                iAttr = 1;
                break;
            case 14:
                resId = R.string.dotLine_line_h2h;
                break;
            case 15:
                resId = R.string.dotLine_line_h2h;
                iAttr = 3;
                break;
            case 16:
                resId = R.string.dotLine_line_v_color;
                iAttr = 4;
                break;
            case 17:
                resId = R.string.dotLine_line_v_color;
                iAttr = 8;
                break;
            case 18:
                resId = R.string.dotLine_line_v_color;
                iAttr = 16;
                break;
            case 19:
                resId = R.string.dotLine_line_h_color;
                iAttr = 4;
                break;
            case 20:
                resId = R.string.dotLine_line_h_color;
                iAttr = 8;
                break;
            case 21:
                resId = R.string.dotLine_line_h_color;
                iAttr = 16;
                break;
            // An unlisted dot/line type clears both values, so nothing is read or formatted and
            // the label stays empty.
            default:
                iAttr = -1;
                resId = -1;
            }

            if (resId!=-1) {
                valueToDisplay = context.getString(resId);
                if (iAttr!=-1)
                    valueToDisplay = String.format(valueToDisplay, iAttr);
            }
            break;
        case 9: // chessboard
            ChessboardSizeV2 board = ChessboardSizeV2.values()[eIndex];
            // Fixed sizes overwrite patternAttr with their cell size. The caller's value therefore
            // counts only for the custom size (case 6).
            switch (PatternDescriptor.getChessboardIndexMap()[board.ordinal()]) {
            case 1:
                resId = R.string.ChessboardSize;
                patternAttr = 8;
                break;
            case 2:
                resId = R.string.ChessboardSize;
                patternAttr = 16;
                break;
            case 3:
                resId = R.string.ChessboardSize;
                patternAttr = 32;
                break;
            case 4:
                resId = R.string.ChessboardSize;
                patternAttr = 64;
                break;
            case 5:
                resId = R.string.ChessboardSize;
                patternAttr = 128;
                break;
            case 6:
                // custom size: keeps the caller's cell size
                resId = R.string.ChessboardSize_Custom;
                break;
            default:
                patternAttr = 8;
            }

            // The same size fills both format arguments. chessboard_32 maps to 3 and formats (32,
            // 32); for the custom size, a caller value of 20 formats (20, 20).
            valueToDisplay = String.format(context.getString(resId), patternAttr, patternAttr);
            break;
        case 10: // view angle
            ViewAngleType v = ViewAngleType.values()[eIndex];

            // Unlisted view angle types fall back to the horizontal label.
            switch (PatternDescriptor.getViewAngleIndexMap()[v.ordinal()]) {
            case 1:
                resId = R.string.ViewAngle_Horizontal;
                break;
            case 2:
                resId = R.string.ViewAngle_Vertical;
                break;
            default:
                resId = R.string.ViewAngle_Horizontal;
            }
            valueToDisplay = context.getString(resId);
            break;
        case 11: // gamma
            GammaChannelV2 g = GammaChannelV2.values()[eIndex];
            // There is no case 1, so gamma_white (mapped to 1) and any unlisted channel both reach
            // the default white label.
            switch (PatternDescriptor.getGammaIndexMap()[g.ordinal()]) {
            case 2:
                resId = R.string.Gamma_Red;
                break;
            case 3:
                resId = R.string.Gamma_Green;
                break;
            case 4:
                resId = R.string.Gamma_Blue;
                break;
            default:
                resId = R.string.Gamma_White;
            }
            if (resId!=-1) {
                valueToDisplay = context.getString(resId);
            }
            break;
        case 12: // polarity inversion
            PolarityInversionTypeV2 p = PolarityInversionTypeV2.values()[eIndex];
            // The sixteen inversion types map one to one onto their strings; an unlisted type
            // falls back to the plain dot label.
            switch (PatternDescriptor.getPolarityIndexMap()[p.ordinal()]) {
            case 1:
                resId = R.string.PolarityInversion_Dot;
                break;
            case 2:
                resId = R.string.PolarityInversion_Dot_V_Even;
                break;
            case 3:
                resId = R.string.PolarityInversion_Dot_V_Odd;
                break;
            case 4:
                resId = R.string.PolarityInversion_Dot_H_Even;
                break;
            case 5:
                resId = R.string.PolarityInversion_Dot_H_Odd;
                break;
            case 6:
                resId = R.string.PolarityInversion_Pixel;
                break;
            case 7:
                resId = R.string.PolarityInversion_Pixel_V_Even;
                break;
            case 8:
                resId = R.string.PolarityInversion_Pixel_V_Odd;
                break;
            case 9:
                resId = R.string.PolarityInversion_Pixel_H_Even;
                break;
            case 10:
                resId = R.string.PolarityInversion_Pixel_H_Odd;
                break;
            case 11:
                resId = R.string.PolarityInversion_Line_V;
                break;
            case 12:
                resId = R.string.PolarityInversion_Line_V_Even;
                break;
            case 13:
                resId = R.string.PolarityInversion_Line_V_Odd;
                break;
            case 14:
                resId = R.string.PolarityInversion_Line_H;
                break;
            case 15:
                resId = R.string.PolarityInversion_Line_H_Even;
                break;
            case 16:
                resId = R.string.PolarityInversion_Line_H_Odd;
                break;
            default:
                resId = R.string.PolarityInversion_Dot;
            }
            if (resId!=-1) {
                valueToDisplay = context.getString(resId);
            }
            break;
        case 13: // response time
            ResponseType r = ResponseType.values()[eIndex];
            // Cases 1 to 7 are the 60 Hz moving gratings and 8 to 14 the 30 Hz ones, each with its
            // own string.
            switch (PatternDescriptor.getResponseIndexMap()[r.ordinal()]) {
            case 1:
                resId = R.string.Response_00_40_60Hz;
                // Clearing here has no lasting effect, because the resource read after the switch
                // replaces the value.
                valueToDisplay = "";
                break;
            case 2:
                resId = R.string.Response_00_80_60Hz;
                valueToDisplay = "";
                break;
            case 3:
                resId = R.string.Response_00_C0_60Hz;
                valueToDisplay = "";
                break;
            case 4:
                resId = R.string.Response_40_C0_60Hz;
                valueToDisplay = "";
                break;
            case 5:
                resId = R.string.Response_60_E0_60Hz;
                valueToDisplay = "";
                break;
            case 6:
                resId = R.string.Response_80_FF_60Hz;
                valueToDisplay = "";
                break;
            case 7:
                resId = R.string.Response_00_FF_60Hz;
                valueToDisplay = "";
                break;
            case 8:
                resId = R.string.Response_00_40_30Hz;
                valueToDisplay = "";
                break;
            case 9:
                resId = R.string.Response_00_80_30Hz;
                valueToDisplay = "";
                break;
            case 10:
                resId = R.string.Response_00_C0_30Hz;
                valueToDisplay = "";
                break;
            case 11:
                resId = R.string.Response_40_C0_30Hz;
                valueToDisplay = "";
                break;
            case 12:
                resId = R.string.Response_60_E0_30Hz;
                valueToDisplay = "";
                break;
            case 13:
                resId = R.string.Response_80_FF_30Hz;
                valueToDisplay = "";
                break;
            case 14:
                resId = R.string.Response_00_FF_30Hz;
                valueToDisplay = "";
                break;
            default:
                // An unlisted response type shows its enum constant's toString() text. Setting
                // resId to -1 keeps the check below from overwriting it.
                valueToDisplay = r.toString();
                resId = -1;
            }

            if (resId!=-1) {
                valueToDisplay = context.getString(resId);
            }
            break;
        case 14: // noise
            NoiseType n = NoiseType.values()[eIndex];

            // The six noise types map to their own names.
            switch (PatternDescriptor.getNoiseIndexMap()[n.ordinal()]) {
            case 1:
                resId = R.string.NoiseName_ColorNoise;
                break;
            case 2:
                resId = R.string.NoiseName_GrayNoise;
                break;
            case 3:
                resId = R.string.NoiseName_WhiteNoise;
                break;
            case 4:
                resId = R.string.NoiseName_RedNoise;
                break;
            case 5:
                resId = R.string.NoiseName_GreenNoise;
                break;
            case 6:
                resId = R.string.NoiseName_BlueNoise;
                break;
            default:
                // Same fallback as for response types: the constant's toString() text is shown
                // unchanged.
                valueToDisplay = n.toString();
                resId = -1;
            }

            if (resId!=-1) {
                valueToDisplay = context.getString(resId);
            }
        }

        // toString() on a String returns the same object. The result is empty for any category
        // without a branch.
        return valueToDisplay.toString();
    }

    /**
     * Returns the title shown for a pattern. Most categories have one fixed title and ignore
     * theIndex. Gray level, contrast and dot/line read theIndex as an ordinal of their sub-type
     * enum and choose between two titles. Multitouch, picture, screen filter, an unlisted category
     * and an unlisted sub-type all give the empty string.
     */
    public final String getHeading(GmpcPattern category, int theIndex) {
        StringBuilder resBuffer = new StringBuilder("");
        switch (PatternDescriptor.getCategoryIndexMap()[category.ordinal()]) {
        case 4: // gray level
            // theIndex is read as a GrayscaleStripeTypeV2 ordinal; a value outside values() throws
            // ArrayIndexOutOfBoundsException.
            GrayscaleStripeTypeV2 stripe = GrayscaleStripeTypeV2.values()[theIndex];
            // Every gray stripe (1 to 11) shares one title and every colour ramp (12 to 23)
            // another; an unlisted stripe matches nothing.
            switch (PatternDescriptor.getStripeIndexMap()[stripe.ordinal()]) {
            case 1:
                resBuffer.append(context.getString(R.string.GrayLevelStripeName));
                break;
            case 2:
                resBuffer.append(context.getString(R.string.GrayLevelStripeName));
                break;
            case 3:
                resBuffer.append(context.getString(R.string.GrayLevelStripeName));
                break;
            case 4:
                resBuffer.append(context.getString(R.string.GrayLevelStripeName));
                break;
            case 5:
                resBuffer.append(context.getString(R.string.GrayLevelStripeName));
                break;
            case 6:
                resBuffer.append(context.getString(R.string.GrayLevelStripeName));
                break;
            case 7:
                resBuffer.append(context.getString(R.string.GrayLevelStripeName));
                break;
            case 8:
                resBuffer.append(context.getString(R.string.GrayLevelStripeName));
                break;
            case 9:
                resBuffer.append(context.getString(R.string.GrayLevelStripeName));
                break;
            case 10:
                resBuffer.append(context.getString(R.string.GrayLevelStripeName));
                break;
            case 11:
                resBuffer.append(context.getString(R.string.GrayLevelStripeName));
                break;
            case 12: case 13: case 14:
                resBuffer.append(context.getString(R.string.ColorRampName));
                break;
            case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22: case 23:
                resBuffer.append(context.getString(R.string.ColorRampName));
            }
            break;
        case 3: // pure color
            resBuffer.append(context.getString(R.string.PureColor));
            break;
        case 6: // color bar
            resBuffer.append(context.getString(R.string.ColorBar));
            break;
        case 5: // contrast
            BlackWhiteBarTypeV2 bw = BlackWhiteBarTypeV2.values()[theIndex];
            // Rectangles and black/white bars (1 to 6) share one title; the two high-voltage bars
            // (7, 8) use another.
            switch (PatternDescriptor.getRectIndexMap()[bw.ordinal()]) {
            case 1: case 2: case 3: case 4: case 5: case 6:
                resBuffer.append(context.getString(R.string.ContrastWhiteRectName));
                break;
            case 7: case 8:
                resBuffer.append(context.getString(R.string.ContrastHighVoltageName));
            }
            break;
        case 7: // geometry
            resBuffer.append(context.getString(R.string.LineGrid));
            break;
        case 8: // dot / line
            DotLineTypeV2 dotLine = DotLineTypeV2.values()[theIndex];
            // Dot patterns (1 to 9) and line patterns (10 to 21) get separate titles.
            switch (PatternDescriptor.getDotLineIndexMap()[dotLine.ordinal()]) {
            case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9:
                resBuffer.append(context.getString(R.string.DotName));
                break;
            case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21:
                resBuffer.append(context.getString(R.string.LineName));
            }
            break;
        // These categories have no title and return the empty string.
        case 1: // multitouch
        case 2: // picture
        case 15: // screen filter
            break;
        case 9: // chessboard
            resBuffer.append(context.getString(R.string.ChessboardName));
            break;
        case 10: // view angle
            resBuffer.append(context.getString(R.string.ViewAngleName));
            break;
        case 11: // gamma
            resBuffer.append(context.getString(R.string.GammaName));
            break;
        case 12: // polarity inversion
            resBuffer.append(context.getString(R.string.PolarityInversionName));
            break;
        case 13: // response time
            resBuffer.append(context.getString(R.string.ResponseName));
            break;
        case 14: // noise
            resBuffer.append(context.getString(R.string.NoiseName));
        }

        return resBuffer.toString();
    }

    /**
     * Builds the full text for a pattern: title, ": ", the label from resolveValueLabel and a
     * blank line. Then come usage, effect, an optional category note and operation, each on its
     * own line. The title and note depend on the category and sometimes on the sub-type. eIndex
     * and patternAttr are passed unchanged to resolveValueLabel. Categories without a branch fall
     * to the default, which prints the category and raw index instead.
     */
    public final String getDescription(GmpcPattern category, int eIndex, int patternAttr) {
        StringBuilder resBuffer = new StringBuilder("");

        switch (PatternDescriptor.getCategoryIndexMap()[category.ordinal()]) {
        case 3: // pure color
            // Pure colour is the only category that adds pureColorNote between effect and
            // operation.
            resBuffer.append(context.getString(R.string.patternDescription_puretColor)).append(": ")
                .append(resolveValueLabel(category, eIndex, patternAttr))
                .append("\n\n")
                .append(context.getString(R.string.patternDescription_usage))
                .append("\n")
                .append(context.getString(R.string.patternDescription_effect))
                .append("\n")
                .append(context.getString(R.string.patternDescription_pureColorNote))
                .append("\n")
                .append(context.getString(R.string.patternDescription_operation));
            break;

        case 4: // gray level
            GrayscaleStripeTypeV2 stripe = GrayscaleStripeTypeV2.values()[eIndex];
            // Chooses the title only: stripes 1 to 11 use the gray-level text and 12 to 23 the
            // colour-ramp text. An unlisted stripe adds no title, yet ": " and the label still
            // follow.
            switch (PatternDescriptor.getStripeIndexMap()[stripe.ordinal()]) {
            case 1:
                resBuffer.append(context.getString(R.string.patternDescription_grayLevel));
                break;
            case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11:
                resBuffer.append(context.getString(R.string.patternDescription_grayLevel));
                break;
            case 12: case 13: case 14:
                resBuffer.append(context.getString(R.string.patternDescription_colorRamp));
                break;
            case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22: case 23:
                resBuffer.append(context.getString(R.string.patternDescription_colorRamp));
            }
            // This part is shared by all stripes; the same stripe table value is switched on again
            // below to choose the note.
            resBuffer.append(": ")
                .append(resolveValueLabel(category, eIndex, patternAttr))
                .append("\n\n")
                .append(context.getString(R.string.patternDescription_usage))
                .append("\n")
                .append(context.getString(R.string.patternDescription_effect));
            // Horizontal gray stripes (2, 4, 6, 8, 10) and the red, green and blue 16/32/256 ramps
            // get the PCE pair. Vertical gray stripes get the eyes pair; for example, gray_64_v
            // maps to 9 and gets the eyes pair. gray_10_h (1) and the 10-step ramps (12 to 14) get
            // neither.
            switch (PatternDescriptor.getStripeIndexMap()[stripe.ordinal()]) {
            case 2: case 4: case 6: case 8: case 10: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22: case 23:
                resBuffer.append("\n")
                    .append(context.getString(R.string.patternDescription_ForPCE))
                    .append("\n")
                    .append(context.getString(R.string.patternDescription_PCE));
                break;
            case 3: case 5: case 7: case 9: case 11:
                resBuffer.append("\n")
                    .append(context.getString(R.string.patternDescription_ForEyes))
                    .append("\n")
                    .append(context.getString(R.string.patternDescription_Eyes));
            }

            // The operation text closes every gray-level description, whichever note was added.
            resBuffer.append("\n").append(context.getString(R.string.patternDescription_operation));
            break;
        case 6: // color bar
            resBuffer.append(context.getString(R.string.patternDescription_colorbar)).append(": ")
                .append(resolveValueLabel(category, eIndex, patternAttr))
                .append("\n\n")
                .append(context.getString(R.string.patternDescription_usage))
                .append("\n")
                .append(context.getString(R.string.patternDescription_effect))
                .append("\n")
                .append(context.getString(R.string.patternDescription_operation));
            break;
        case 5: // contrast
            // bw is used only below, to decide on the note; the title is the same for all contrast
            // types.
            BlackWhiteBarTypeV2 bw = BlackWhiteBarTypeV2.values()[eIndex];
            resBuffer.append(context.getString(R.string.patternDescription_contrast)).append(": ")
                .append(resolveValueLabel(category, eIndex, patternAttr))
                .append("\n\n")
                .append(context.getString(R.string.patternDescription_usage))
                .append("\n")
                .append(context.getString(R.string.patternDescription_effect));
            // Only the types mapped to 1 to 6 get the light-level note. Running on from case 6
            // into the empty case 7/8 adds nothing, and the high-voltage bars skip the note.
            switch (PatternDescriptor.getRectIndexMap()[bw.ordinal()]) {
            case 1: case 2: case 3: case 4: case 5: case 6:
                resBuffer.append("\n").append(context.getString(R.string.patternDescription_lightLevelNote));
            case 7: case 8:
            }

            resBuffer.append("\n").append(context.getString(R.string.patternDescription_operation));
            break;
        case 7: // geometry
            resBuffer.append(context.getString(R.string.patternDescription_geometry)).append(": ")
                .append(resolveValueLabel(category, eIndex, patternAttr))
                .append("\n\n")
                .append(context.getString(R.string.patternDescription_usage))
                .append("\n")
                .append(context.getString(R.string.patternDescription_effect))
                .append("\n")
                .append(context.getString(R.string.patternDescription_operation));
            break;
        case 8: // dot / line
            DotLineTypeV2 dotLine = DotLineTypeV2.values()[eIndex];
            switch (PatternDescriptor.getDotLineIndexMap()[dotLine.ordinal()]) {
            case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9:
                resBuffer.append(context.getString(R.string.patternDescription_dot));
                break;
            case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21:
                resBuffer.append(context.getString(R.string.patternDescription_line));
            }
            resBuffer.append(": ")
                .append(resolveValueLabel(category, eIndex, patternAttr))
                .append("\n\n")
                .append(context.getString(R.string.patternDescription_usage))
                .append("\n")
                .append(context.getString(R.string.patternDescription_effect))
                .append("\n")
                .append(context.getString(R.string.patternDescription_operation));
            break;
        case 9: // chessboard
            // The trailing "\n" after effect means the custom-size note, when present, carries its
            // own newline. Operation therefore still starts on a fresh line.
            resBuffer.append(context.getString(R.string.chessBoard)).append(": ")
                .append(resolveValueLabel(category, eIndex, patternAttr))
                .append("\n\n")
                .append(context.getString(R.string.patternDescription_usage))
                .append("\n")
                .append(context.getString(R.string.patternDescription_effect))
                .append("\n");
            ChessboardSizeV2 board = ChessboardSizeV2.values()[eIndex];
            // Only the custom size (case 6) adds the extra note.
            switch (PatternDescriptor.getChessboardIndexMap()[board.ordinal()]) {
            case 6:
                resBuffer.append(context.getString(R.string.chessboard_custom_size_note))
                    .append("\n");
            }
            resBuffer.append(context.getString(R.string.patternDescription_operation));
            break;
        case 10: // view angle
            // The remaining categories follow one layout and differ only in the title resource.
            resBuffer.append(context.getString(R.string.ViewAngle)).append(": ");
            resBuffer.append(this.resolveValueLabel(category, eIndex, patternAttr))
                .append("\n\n")
                .append(context.getString(R.string.patternDescription_usage))
                .append("\n")
                .append(context.getString(R.string.patternDescription_effect))
                .append("\n")
                .append(context.getString(R.string.patternDescription_operation));
            break;
        case 11: // gamma
            resBuffer.append(context.getString(R.string.Gamma)).append(": ");
            resBuffer.append(this.resolveValueLabel(category, eIndex, patternAttr))
                .append("\n\n")
                .append(context.getString(R.string.patternDescription_usage))
                .append("\n")
                .append(context.getString(R.string.patternDescription_effect))
                .append("\n")
                .append(context.getString(R.string.patternDescription_operation));
            break;

        case 12: // polarity inversion
            resBuffer.append(context.getString(R.string.PolarityInversion)).append(": ");
            resBuffer.append(this.resolveValueLabel(category, eIndex, patternAttr))
                .append("\n\n")
                .append(context.getString(R.string.patternDescription_usage))
                .append("\n")
                .append(context.getString(R.string.patternDescription_effect))
                .append("\n")
                .append(context.getString(R.string.patternDescription_operation));
            break;
        case 13: // response time
            resBuffer.append(context.getString(R.string.Response)).append(": ");
            resBuffer.append(this.resolveValueLabel(category, eIndex, patternAttr))
                .append("\n\n")
                .append(context.getString(R.string.patternDescription_usage))
                .append("\n")
                .append(context.getString(R.string.patternDescription_effect))
                .append("\n")
                .append(context.getString(R.string.patternDescription_operation));
            break;
        case 14: // noise
            resBuffer.append(context.getString(R.string.Noise)).append(": ");
            resBuffer.append(this.resolveValueLabel(category, eIndex, patternAttr))
                .append("\n\n")
                .append(context.getString(R.string.patternDescription_usage))
                .append("\n")
                .append(context.getString(R.string.patternDescription_effect))
                .append("\n")
                .append(context.getString(R.string.patternDescription_operation));
            break;
        default:
            // Fallback for multitouch, picture, screen filter and unlisted categories: the enum's
            // toString() text, a colon without a space, and the raw index. For example, a category
            // whose text is X with eIndex 3 yields "X:3".
            resBuffer.append(category.toString()).append(":").append(eIndex);
        }


        return resBuffer.toString();
    }

    /**
     * index holds boxed values whose types depend on the category. Gray level takes two Floats,
     * pure color four Integers (red, green, blue, packed colour), and contrast and chessboard one
     * Integer each. A wrong type throws ClassCastException and a short array throws
     * ArrayIndexOutOfBoundsException. Categories without a branch, and contrast types 7 and 8,
     * return null.
     */
    public final String getFormattedValue(GmpcPattern category, int theIndex, Object[] index) {
        // Stays null for categories without a branch, so callers receive null rather than an empty
        // string.
        String result = null;

        switch (PatternDescriptor.getCategoryIndexMap()[category.ordinal()]) {
        case 4: // gray level
            float startLevel = ((Float) index[0]).floatValue();
            float endLevel = ((Float) index[1]).floatValue();
            // Each level is scaled by 100 and cast to int, which truncates. Values between 0 and 1
            // become whole percentages: 0.25 gives 25 and 0.755 gives 75.
            result = String.format(context.getString(R.string.GrayLevelStripe1), new Object[]{Integer.valueOf((int) (100.0F * startLevel)), Integer.valueOf((int) (100.0F * endLevel))});
            break;
        case 3: // pure color
            int red = ((Integer) index[0]).intValue();
            int green = ((Integer) index[1]).intValue();
            int blue = ((Integer) index[2]).intValue();
            int alpha = ((Integer) index[3]).intValue();
            // The four values go to the format string in the order read. The fourth is named alpha
            // here but is passed unchanged.
            result = String.format(context.getString(R.string.PureColor1), new Object[]{red, green, blue, alpha});
            break;
        case 5: // contrast
            BlackWhiteBarTypeV2 bw = BlackWhiteBarTypeV2.values()[theIndex];
            // theIndex only decides whether a value is formatted; index[0] carries the level
            // itself.
            switch (PatternDescriptor.getRectIndexMap()[bw.ordinal()]) {
            case 1: case 2: case 3: case 4: case 5: case 6:
                result = String.format(context.getString(R.string.ContrastWhiteRectValueLabel),
                    new Object[]{Integer.valueOf((int) (100.0F * ((float) ((Integer)index[0]).intValue()) / 255.0F))});
            // Running on from case 6 into this empty group changes nothing; the high-voltage bars
            // leave the result null.
            case 7: case 8:
            }
            break;
        case 1: // multitouch
        case 6: // color bar
        case 7: // geometry
        case 2: // picture
        case 8: // dot / line
        case 15: // screen filter
        // Java still matches case 9 below even though it follows default, since the order of case
        // labels does not affect matching.
        default:
            break;
        case 9: // chessboard
            int cell = ((Integer) index[0]).intValue();
            // The cell size fills both format arguments, so 16 gives (16, 16).
            result = String.format(context.getString(R.string.ChessboardAttribute),cell, cell);
        }

        return result;
    }

    /**
     * Builds the table from ColorName ordinals to the case numbers 1 to 8 in resolveValueLabel on
     * first call, then returns the cached array. The array is sized to the enum's current constant
     * count. A constant not listed here reads as 0 and reaches the switch's default.
     */
    private static int[] getColorIndexMap() {
        int[] map = colorIndexMap;
        if (map == null) {
            // values() is used only for its length, so the table has one slot per constant present
            // at run time.
            map = new int[ColorName.values().length];
            try {
                // If the enum has no constant by this name at run time, the access throws
                // NoSuchFieldError. Catching it skips just this entry, and the rest of the table
                // is still filled. The same guard wraps every entry in every table below.
                map[ColorName.black.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ColorName.blue.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ColorName.cyan.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ColorName.green.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ColorName.magenta.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ColorName.red.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ColorName.white.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ColorName.yellow.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            // Stored only once fully filled. Concurrent first calls may each build an array, but
            // the entries are identical, so whichever write lands last leaves the same table. The
            // other table builders below end the same way.
            colorIndexMap = map;
        }
        return map;
    }

    /**
     * Same lazy build for gray stripe types. gray_10_h takes 1, and the 8- to 256-level gray
     * stripes take 2 to 11, horizontal before vertical. The 10-step red, green and blue ramps take
     * 12 to 14. The red ramps at 16, 32 and 256 levels take 15 to 17, green 18 to 20 and blue 21
     * to 23.
     */
    private static int[] getStripeIndexMap() {
        int[] map = stripeIndexMap;
        if (map == null) {
            map = new int[GrayscaleStripeTypeV2.values().length];
            try {
                map[GrayscaleStripeTypeV2.blue_10_h.ordinal()] = 14;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.blue_16_h.ordinal()] = 21;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.blue_256_h.ordinal()] = 23;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.blue_32_h.ordinal()] = 22;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.gray_10_h.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.gray_16_h.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.gray_16_v.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.gray_256_h.ordinal()] = 10;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.gray_256_v.ordinal()] = 11;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.gray_32_h.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.gray_32_v.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.gray_64_h.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.gray_64_v.ordinal()] = 9;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.gray_8_h.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.gray_8_v.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.green_10_h.ordinal()] = 13;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.green_16_h.ordinal()] = 18;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.green_256_h.ordinal()] = 20;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.green_32_h.ordinal()] = 19;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.red_10_h.ordinal()] = 12;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.red_16_h.ordinal()] = 15;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.red_256_h.ordinal()] = 17;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GrayscaleStripeTypeV2.red_32_h.ordinal()] = 16;
            } catch (NoSuchFieldError ignored) {}
            stripeIndexMap = map;
        }
        return map;
    }

    /**
     * Contrast types: the white and black rectangles take 1 and 2, the four black/white bars 3 to
     * 6, and the high-voltage white and black bars 7 and 8. All four public methods that handle
     * contrast, and resolveValueLabel, switch on these numbers.
     */
    private static int[] getRectIndexMap() {
        int[] map = rectIndexMap;
        if (map == null) {
            map = new int[BlackWhiteBarTypeV2.values().length];
            try {
                map[BlackWhiteBarTypeV2.blackRect.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[BlackWhiteBarTypeV2.blackWhite_H.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[BlackWhiteBarTypeV2.blackWhite_V.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[BlackWhiteBarTypeV2.highVoltage_BlackBar.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[BlackWhiteBarTypeV2.highVoltage_WhiteBar.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[BlackWhiteBarTypeV2.whiteBlack_H.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[BlackWhiteBarTypeV2.whiteBlack_V.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[BlackWhiteBarTypeV2.whiteRect.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            rectIndexMap = map;
        }
        return map;
    }

    /**
     * Colour bar types take 1 to 8; resolveValueLabel is the only reader.
     */
    private static int[] getColorBarIndexMap() {
        int[] map = colorBarIndexMap;
        if (map == null) {
            map = new int[ColorBarTypeV2.values().length];
            try {
                map[ColorBarTypeV2.SMPTE_hd_colorbar.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ColorBarTypeV2.SMPTE_tv_colorbar.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ColorBarTypeV2.colorbar_ITU_BT601_100.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ColorBarTypeV2.colorbar_ITU_BT601_75.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ColorBarTypeV2.colorbar_ITU_BT709_100.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ColorBarTypeV2.colorbar_ITU_BT709_75.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ColorBarTypeV2.colorbar_VGA_fullrange_8.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ColorBarTypeV2.colorbar_VGA_fullrange_graylevel_8.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            colorBarIndexMap = map;
        }
        return map;
    }

    /**
     * Grid types take 1 to 11, read by resolveValueLabel alone; unlisted types reach its
     * lineGrid_1 fallback.
     */
    private static int[] getLineIndexMap() {
        int[] map = lineIndexMap;
        if (map == null) {
            map = new int[LineGridTypeV2.values().length];
            try {
                map[LineGridTypeV2.line_cross.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[LineGridTypeV2.line_cycle.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[LineGridTypeV2.line_grid16.ordinal()] = 11;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[LineGridTypeV2.line_grid5cycle.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[LineGridTypeV2.line_grid5cycle_blue.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[LineGridTypeV2.line_grid5cycle_green.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[LineGridTypeV2.line_grid5cycle_red.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[LineGridTypeV2.line_rect.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[LineGridTypeV2.line_rectCross.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[LineGridTypeV2.line_rectCycle.ordinal()] = 9;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[LineGridTypeV2.line_rectXcross.ordinal()] = 10;
            } catch (NoSuchFieldError ignored) {}
            lineIndexMap = map;
        }
        return map;
    }

    /**
     * Dot and line types: 1 to 9 are dot patterns and 10 to 21 line patterns. getHeading and
     * getDescription rely on this split when choosing the title, so a dot type given a number
     * above 9 would get the line title.
     */
    private static int[] getDotLineIndexMap() {
        int[] map = dotLineIndexMap;
        if (map == null) {
            map = new int[DotLineTypeV2.values().length];
            try {
                map[DotLineTypeV2.dot_blackwhite_1by1.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.dot_blackwhite_1to1.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.dot_blackwhite_1to1_inv.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.dot_blackwhite_1to2.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.dot_blackwhite_1to2_inv.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.dot_blackwhite_1to3.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.dot_blackwhite_1to3_inv.ordinal()] = 9;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.dot_blackwhite_2by2.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.dot_blackwhite_3by3.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.line_1to16_horizontal_color.ordinal()] = 21;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.line_1to16_vertical_color.ordinal()] = 18;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.line_1to1_horizontal.ordinal()] = 13;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.line_1to1_vertical.ordinal()] = 10;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.line_1to2_horizontal.ordinal()] = 14;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.line_1to2_vertical.ordinal()] = 11;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.line_1to3_horizontal.ordinal()] = 15;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.line_1to3_vertical.ordinal()] = 12;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.line_1to4_horizontal_color.ordinal()] = 19;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.line_1to4_vertical_color.ordinal()] = 16;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.line_1to8_horizontal_color.ordinal()] = 20;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[DotLineTypeV2.line_1to8_vertical_color.ordinal()] = 17;
            } catch (NoSuchFieldError ignored) {}
            dotLineIndexMap = map;
        }
        return map;
    }

    /**
     * Chessboard sizes 8 to 128 take 1 to 5 and the custom size takes 6, the case getDescription
     * checks for its extra note.
     */
    private static int[] getChessboardIndexMap() {
        int[] map = chessboardIndexMap;
        if (map == null) {
            map = new int[ChessboardSizeV2.values().length];
            try {
                map[ChessboardSizeV2.chessboard_128.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ChessboardSizeV2.chessboard_16.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ChessboardSizeV2.chessboard_32.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ChessboardSizeV2.chessboard_64.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ChessboardSizeV2.chessboard_8.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ChessboardSizeV2.chessboard_custom.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            chessboardIndexMap = map;
        }
        return map;
    }

    /**
     * The two view angle types take 1 and 2; anything else reaches the horizontal fallback.
     */
    private static int[] getViewAngleIndexMap() {
        int[] map = viewAngleIndexMap;
        if (map == null) {
            map = new int[ViewAngleType.values().length];
            try {
                map[ViewAngleType.viewangle_horizontal.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ViewAngleType.viewangle_vertical.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            viewAngleIndexMap = map;
        }
        return map;
    }

    /**
     * Gamma channels: white 1, red 2, green 3, blue 4. resolveValueLabel has no case 1, so white
     * goes through its default.
     */
    private static int[] getGammaIndexMap() {
        int[] map = gammaIndexMap;
        if (map == null) {
            map = new int[GammaChannelV2.values().length];
            try {
                map[GammaChannelV2.gamma_blue.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GammaChannelV2.gamma_green.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GammaChannelV2.gamma_red.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GammaChannelV2.gamma_white.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            gammaIndexMap = map;
        }
        return map;
    }

    /**
     * Polarity types: the dot variants take 1 to 5, the pixel variants 6 to 10 and the line
     * variants 11 to 16.
     */
    private static int[] getPolarityIndexMap() {
        int[] map = polarityIndexMap;
        if (map == null) {
            map = new int[PolarityInversionTypeV2.values().length];
            try {
                map[PolarityInversionTypeV2.polarityinversion_dot.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[PolarityInversionTypeV2.polarityinversion_dot_h_even.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[PolarityInversionTypeV2.polarityinversion_dot_h_odd.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[PolarityInversionTypeV2.polarityinversion_dot_v_even.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[PolarityInversionTypeV2.polarityinversion_dot_v_odd.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[PolarityInversionTypeV2.polarityinversion_line_h.ordinal()] = 14;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[PolarityInversionTypeV2.polarityinversion_line_h_even.ordinal()] = 15;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[PolarityInversionTypeV2.polarityinversion_line_h_odd.ordinal()] = 16;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[PolarityInversionTypeV2.polarityinversion_line_v.ordinal()] = 11;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[PolarityInversionTypeV2.polarityinversion_line_v_even.ordinal()] = 12;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[PolarityInversionTypeV2.polarityinversion_line_v_odd.ordinal()] = 13;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[PolarityInversionTypeV2.polarityinversion_pixel.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[PolarityInversionTypeV2.polarityinversion_pixel_h_even.ordinal()] = 9;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[PolarityInversionTypeV2.polarityinversion_pixel_h_odd.ordinal()] = 10;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[PolarityInversionTypeV2.polarityinversion_pixel_v_even.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[PolarityInversionTypeV2.polarityinversion_pixel_v_odd.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {}
            polarityIndexMap = map;
        }
        return map;
    }

    /**
     * Response types: the 60 Hz gratings take 1 to 7 and the 30 Hz gratings 8 to 14, in the same
     * order within each group.
     */
    private static int[] getResponseIndexMap() {
        int[] map = responseIndexMap;
        if (map == null) {
            map = new int[ResponseType.values().length];
            try {
                map[ResponseType.response_MovingGrating_00_40_30Hz.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ResponseType.response_MovingGrating_00_40_60Hz.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ResponseType.response_MovingGrating_00_80_30Hz.ordinal()] = 9;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ResponseType.response_MovingGrating_00_80_60Hz.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ResponseType.response_MovingGrating_00_C0_30Hz.ordinal()] = 10;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ResponseType.response_MovingGrating_00_C0_60Hz.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ResponseType.response_MovingGrating_00_FF_30Hz.ordinal()] = 14;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ResponseType.response_MovingGrating_00_FF_60Hz.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ResponseType.response_MovingGrating_40_C0_30Hz.ordinal()] = 11;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ResponseType.response_MovingGrating_40_C0_60Hz.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ResponseType.response_MovingGrating_60_E0_30Hz.ordinal()] = 12;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ResponseType.response_MovingGrating_60_E0_60Hz.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ResponseType.response_MovingGrating_80_FF_30Hz.ordinal()] = 13;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[ResponseType.response_MovingGrating_80_FF_60Hz.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            responseIndexMap = map;
        }
        return map;
    }

    /**
     * The six noise types take 1 to 6; unlisted ones show their toString() text in
     * resolveValueLabel.
     */
    private static int[] getNoiseIndexMap() {
        int[] map = noiseIndexMap;
        if (map == null) {
            map = new int[NoiseType.values().length];
            try {
                map[NoiseType.blueNoise.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[NoiseType.colorNoise.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[NoiseType.grayLevelNoise.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[NoiseType.greenNoise.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[NoiseType.redNoise.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[NoiseType.whiteNoise.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            noiseIndexMap = map;
        }
        return map;
    }

    /**
     * Category table behind every public method; values 1 to 15 match the case comments in the
     * switches.
     */
    private static int[] getCategoryIndexMap() {
        int[] map = categoryIndexMap;
        if (map == null) {
            map = new int[GmpcPattern.values().length];
            try {
                map[GmpcPattern.gmpc_chessBoard.ordinal()] = 9;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GmpcPattern.gmpc_colorBar.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GmpcPattern.gmpc_contrast.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GmpcPattern.gmpc_dot.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GmpcPattern.gmpc_gamma.ordinal()] = 11;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GmpcPattern.gmpc_geometry.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GmpcPattern.gmpc_grayLevel.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GmpcPattern.gmpc_multitouch.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GmpcPattern.gmpc_noise.ordinal()] = 14;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GmpcPattern.gmpc_picture.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GmpcPattern.gmpc_polarityInversion.ordinal()] = 12;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GmpcPattern.gmpc_pureColor.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GmpcPattern.gmpc_response.ordinal()] = 13;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GmpcPattern.gmpc_scrfilter.ordinal()] = 15;
            } catch (NoSuchFieldError ignored) {}
            try {
                map[GmpcPattern.gmpc_viewangle.ordinal()] = 10;
            } catch (NoSuchFieldError ignored) {}
            categoryIndexMap = map;
        }
        return map;
    }

    @Override
    public final void release() {
        // Drops the Context reference. Later calls that read any string throw
        // NullPointerException, while the static tables stay cached for other instances.
        this.context = null;
    }
}
