package com.bytedance.android.live.base.model.douplus;

/** The promotion entry as the host's promotion service answers it: whether the room shows it, and its link. */
public class DouPlusEntry extends DouPlusEntryInfo {
    public DouPlusEntry(boolean hasDouPlusEntry, String douPlusEntry) {
        this.hasDouPlusEntry = hasDouPlusEntry;
        this.douPlusEntry = douPlusEntry;
    }
}
