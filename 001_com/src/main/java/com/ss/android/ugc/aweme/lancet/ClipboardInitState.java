package com.ss.android.ugc.aweme.lancet;

/** "First time" flag of the clipboard hooks that name it this way (see {@link LancetFlags}). */
public final class ClipboardInitState {
    public static volatile boolean isFirstInit = true;

    private ClipboardInitState() {
    }
}
