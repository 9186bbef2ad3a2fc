package com.melriza.benchmark;

/**
 * View identifiers used for resource lookup. Fields are sorted by name, not by value, and each
 * value must match the packaged resources, so do not edit them by hand.
 */
public final class R$id {
    public static final int umeng_analytics_app = 2131296323;
    public static final int umeng_analytics_appIcon = 2131296324;
    public static final int umeng_analytics_description = 2131296328;
    public static final int umeng_analytics_notification = 2131296326;
    public static final int umeng_analytics_progress_bar = 2131296329;
    public static final int umeng_analytics_progress_text = 2131296325;
    public static final int umeng_analytics_title = 2131296327;
    public static final int umeng_common_app = 2131296330;
    public static final int umeng_common_appIcon = 2131296331;
    public static final int umeng_common_description = 2131296335;
    public static final int umeng_common_notification = 2131296333;
    public static final int umeng_common_progress_bar = 2131296336;
    public static final int umeng_common_progress_text = 2131296332;
    public static final int umeng_common_title = 2131296334;
}
