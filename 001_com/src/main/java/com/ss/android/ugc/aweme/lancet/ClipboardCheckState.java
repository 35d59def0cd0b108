package com.ss.android.ugc.aweme.lancet;

/** "First time" flag of the clipboard hooks that name it this way (see {@link LancetFlags}). */
public final class ClipboardCheckState {
    public static volatile boolean firstCheck = true;

    private ClipboardCheckState() {
    }
}
