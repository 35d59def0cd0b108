package com.bytedance.android.live.core.rxutils.autodispose;

/** A Single bound to a scope (what {@code single.as(AutoDispose.bind(...))} gives), under the name some callers cast it to. */
public interface DisposableSingleProxy<T> extends AutoDisposeSingle<T> {
}
