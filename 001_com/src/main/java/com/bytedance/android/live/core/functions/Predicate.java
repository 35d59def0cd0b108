package com.bytedance.android.live.core.functions;

/** A test of an item of a stream, under the name some filters implement. */
public interface Predicate<T> extends io.reactivex.functions.Predicate<T> {
}
