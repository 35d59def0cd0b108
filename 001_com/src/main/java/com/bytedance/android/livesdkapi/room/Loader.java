/*
 * Contract for loading that reports a result or a throwable through a callback.
 */
package com.bytedance.android.livesdkapi.room;

public interface Loader<T> {
    void load(Callback<T> oop);

    interface Callback<T> {

        void onSuccess(T t);

        void onError(Throwable throwable);
    }
}
