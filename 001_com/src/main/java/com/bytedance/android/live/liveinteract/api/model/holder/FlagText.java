/*
 * Mutable pair of a boolean flag and a text string, both public fields.
 */
package com.bytedance.android.live.liveinteract.api.model.holder;

public final class FlagText {
    public boolean enabled;
    public String text;

    public FlagText(boolean enabled, String text) {
        this.enabled = enabled;
        this.text = text;
    }
}
