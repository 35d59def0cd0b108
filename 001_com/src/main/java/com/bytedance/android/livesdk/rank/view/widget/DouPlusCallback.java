package com.bytedance.android.livesdk.rank.view.widget;

import com.bytedance.android.livesdkapi.douplus.DouPlusEntryListener;

/**
 * Told when the promotion page that the indicator opened shows ({@link #onOpen}) and closes
 * ({@link #onClose}): the host's {@link DouPlusEntryListener} under the names the indicator uses.
 */
public interface DouPlusCallback extends DouPlusEntryListener {
    void onOpen();

    void onClose();

    @Override
    default void onShow() {
        onOpen();
    }

    @Override
    default void onHide() {
        onClose();
    }
}
