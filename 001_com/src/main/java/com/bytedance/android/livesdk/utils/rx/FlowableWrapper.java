/*
 * Mutable holder exposing one Flowable through a public field that callers read or replace.
 */
package com.bytedance.android.livesdk.utils.rx;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Flowable;

public final class FlowableWrapper<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Flowable<T> flowable;

    public FlowableWrapper(Flowable<T> flowable) {
        this.flowable = flowable;
    }
}
