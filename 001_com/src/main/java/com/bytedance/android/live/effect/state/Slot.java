/*
 * Holds one public int value, which starts at zero.
 */
package com.bytedance.android.live.effect.state;

public class Slot {
    public int value = 0;

    public Slot(int n) {
    }
}
