/*
 * Holds one mutable int count; the constructor replaces the default of 2.
 */
package com.bytedance.android.live.effect.state;

public class Counter {
    public int count = 2;

    public Counter(int i) {
        this.count = i;
    }
}
