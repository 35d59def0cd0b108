package com.bytedance.android.livesdkapi.douplus;

/** Told when the host's promotion page shows and when it closes. */
public interface DouPlusEntryListener {
    void onShow();

    /** The page closed (also named onHide by its callers). */
    default void onDismiss() {
        onHide();
    }

    default void onHide() {
    }
}
