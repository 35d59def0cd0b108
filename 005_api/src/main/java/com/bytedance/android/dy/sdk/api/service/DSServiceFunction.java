/*
 * One callable service unit; check accepts any arguments unless overridden and gates onInvoke.
 */
package com.bytedance.android.dy.sdk.api.service;

import com.bytedance.android.dy.sdk.api.DSApiVersion;

/**
 * 服务function
 */
@DSApiVersion(312)
public abstract class DSServiceFunction {
    public boolean check(Object... args) {
        return true;
    }

    public abstract Object onInvoke(Object... args);
}
