package com.melriza.benchmark;

/**
 * String resource identifiers, sorted by name rather than by value; each value must match the
 * packaged resources.
 */
public final class R$string {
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
