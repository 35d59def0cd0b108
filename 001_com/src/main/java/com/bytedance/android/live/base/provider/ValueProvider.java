/*
 * Single-method source of a long value, returned fresh on each getValue call.
 */
package com.bytedance.android.live.base.provider;

public interface ValueProvider {
    long getValue();
}
