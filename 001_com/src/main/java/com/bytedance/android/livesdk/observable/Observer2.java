/*
 * The callback ObservableValue invokes with its value on registration and on each change.
 */
package com.bytedance.android.livesdk.observable;

public interface Observer2<T> {
    void onChanged2(T t);
}
