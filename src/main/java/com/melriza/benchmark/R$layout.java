package com.melriza.benchmark;

/**
 * Layout identifiers; values must match the packaged resources.
 */
public final class R$layout {
    public static final int umeng_analytics_download_notification = 2130903047;
    public static final int umeng_common_download_notification = 2130903048;
}
