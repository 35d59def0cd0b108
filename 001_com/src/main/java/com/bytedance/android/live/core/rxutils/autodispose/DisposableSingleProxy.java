package com.bytedance.android.live.core.rxutils.autodispose;

/**
 * A lifecycle-bound Single ({@link AutoDisposeSingle}) under the other name some callers cast it to;
 * the converter's Singles are of this type, so both casts hold.
 */
public interface DisposableSingleProxy<T> extends AutoDisposingSingle<T> {
}
