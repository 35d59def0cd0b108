package com.bytedance.android.live.core.widget;

/** Told when a value (an image's drawable, ...) has loaded, or why it did not, with what there is. */
public interface DataCallback<T> {
    void onSuccess(T data);

    void onFailure(Exception exception, T fallback);
}
