package com.bytedance.android.live.core.rxutils.autodispose;

/** A lifecycle-bound Single ({@link AutoDisposeSingle}) under the name some callers cast it to. */
public interface AutoDisposingSingle<T> extends AutoDisposeSingle<T> {
}
