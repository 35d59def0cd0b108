/*
 * Mutable holder for one boolean, set at construction and writable afterwards.
 */
package com.bytedance.android.live.liveinteract.api.model.holder;

public class FlagHolder {
    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
