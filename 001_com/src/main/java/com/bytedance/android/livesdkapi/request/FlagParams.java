/*
 * Holds a single public boolean flag, enabled, which starts as true.
 */
package com.bytedance.android.livesdkapi.request;

public class FlagParams {

    public boolean enabled = true;

    public FlagParams(boolean enabled) {
    }
}
