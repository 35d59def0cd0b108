/*
 * Generic single-method callback that receives one result value of type T.
 */
package com.bytedance.android.live.liveinteract.plantform.base;

public interface Callback<T> {
    void onResult(T t);
}
