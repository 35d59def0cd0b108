/*
 * Abstract handler that reports back through Callback: success with an optional result type,
 * string or object, or failure with a prompt and optional code.
 */
package com.bytedance.android.openlive.broadcast;

@SuppressWarnings("unused")
public abstract class DouyinBroadcastDelegate {
    public abstract void handle(Callback callback);

    public interface Callback {
        int FAILED = 0;
        int SUCCESS = 1;

        void onSuccess();

        void onSuccess(String field);

        void onSuccess(Object param);

        void onSuccess(int resultType, String field);

        void onSuccess(int resultType, Object param);

        void onFailed(String prompt);

        void onFailed(int errorCode, String prompt);
    }
}
