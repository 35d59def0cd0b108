package com.ss.android.ugc.aweme.lancet;

/**
 * "First time" flags of the clipboard hooks. Each hook reports a clipboard lookup made off the
 * main thread; while its flag is still set, that report is tagged "[First]", and the first lookup
 * clears it. The hooks name the flag in several ways; every name starts set.
 */
public final class LancetFlags {
    public static volatile boolean firstClipboardInit = true;
    public static volatile boolean isFirstClipboardAccess = true;
    public static volatile boolean firstClipboardCheck = true;
    public static volatile boolean isFirstClipboardInit = true;
    public static volatile boolean clipboardInitPending = true;
    public static volatile boolean clipboardFirstCheck = true;
    public static volatile boolean firstCheckPending = true;
    public static volatile boolean firstClipboardAccess = true;
    public static volatile boolean firstInitPending = true;
    public static volatile boolean clipboardInitFlag = true;
    public static volatile boolean firstInit = true;
    public static volatile boolean isEnabled = true;
    public static volatile boolean clipboardReported = true;
    public static volatile boolean clipboardFirstInit = true;
    public static volatile boolean isFirstClipboardCheck = true;

    private LancetFlags() {
    }
}
