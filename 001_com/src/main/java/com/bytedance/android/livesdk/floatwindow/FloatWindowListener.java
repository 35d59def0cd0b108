package com.bytedance.android.livesdk.floatwindow;

/** Told when a float window shows and when it hides. */
public interface FloatWindowListener {
    void onShow();

    void onHide();
}
