package com.melriza.benchmark;

public final class R {
    /**
     * Declares no animation resource identifiers.
     */
    public static final class anim {
    }

    /**
     * Declares no attribute resource identifiers.
     */
    public static final class attr {
    }

    /**
     * Declares no color resource identifiers.
     */
    public static final class color {
    }

    /**
     * Declares no drawable resource identifiers.
     */
    public static final class drawable {
    }

    /**
     * View identifiers used for resource lookup. Fields are sorted by name, not by value, and each
     * value must match the packaged resources, so do not edit them by hand.
     */
    public static final class id {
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

    /**
     * Layout identifiers; values must match the packaged resources.
     */
    public static final class layout {
        public static final int umeng_analytics_download_notification = 2130903047;
        public static final int umeng_common_download_notification = 2130903048;
    }

    /**
     * String resource identifiers, sorted by name rather than by value; each value must match the
     * packaged resources.
     */
    public static final class string {
        public static final int UMAppUpdate = 2131099915;
        public static final int UMBreak_Network = 2131099909;
        public static final int UMDialog_InstallAPK = 2131099918;
        public static final int UMGprsCondition = 2131099912;
        public static final int UMNewVersion = 2131099911;
        public static final int UMNotNow = 2131099916;
        public static final int UMToast_IsUpdating = 2131099917;
        public static final int UMUpdateNow = 2131099913;
        public static final int UMUpdateTitle = 2131099910;
        public static final int UMUpdateWithMarketNow = 2131099914;
    }

    /**
     * Declares no style resource identifiers.
     */
    public static final class style {
    }

    /**
     * Declares no XML resource identifiers.
     */
    public static final class xml {
    }
}
