/*
 * Callback for text messages and a close notification.
 */
package com.bytedance.android.livesdkapi.room;

public interface StringListener {
    void onMessage(String message);

    void onClose();
}
