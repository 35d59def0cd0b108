/*
 * Mutable box holding one int that callers read and overwrite in place.
 */
package com.bytedance.android.livesdk.holder;

public final class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
