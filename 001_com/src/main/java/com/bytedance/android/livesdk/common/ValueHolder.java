/*
 * Mutable box for one ValueItem; clearValue empties it back to null.
 */
package com.bytedance.android.livesdk.common;

public class ValueHolder<T extends ValueItem> {
    public T value;

    public void setValue(T value) {
        this.value = value;
    }

    public void clearValue() {
        this.value = null;
    }
}
