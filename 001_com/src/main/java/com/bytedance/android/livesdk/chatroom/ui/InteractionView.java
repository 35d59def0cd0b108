/*
 * Contract for an interaction view that can show dialogs and toasts, switch loading and
 * cancelability, and finish or dismiss itself. It reports back through InteractionResultListener;
 * InteractionViewListener is a separate nested callback with isEnabled, onConfirm and onResult
 * left to implementers.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Activity;

import com.bytedance.android.livesdk.chatroom.model.LiveStatus;

public interface InteractionView {

    interface InteractionResultListener {
        void onData(LiveStatus liveStatus);

        void onSuccess(String message, boolean enabled);
    }

    interface InteractionViewListener {
        boolean isEnabled();

        void onConfirm();

        void onResult(boolean result);
    }

    void dismissAllowingStateLoss();

    void onFinish();

    void setCallback(InteractionResultListener listener);

    void setCancelable(boolean cancelable);

    void setLoading(boolean loading);

    void showDialog(Activity activity, String text);

    void showToast(String text);
}
