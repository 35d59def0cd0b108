/*
 * Mutable box holding one int in a public field.
 */
package com.bytedance.android.live.liveinteract.api.model.holder;

public class IntHolder {
    public int value;

    public IntHolder(int i) {
        value = i;
    }
}
