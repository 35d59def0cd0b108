package com.bytedance.android.livehostapi.foundation;

import android.content.Context;

import java.util.Map;

/** What the host app shows and logs for the live SDK: toasts and host log events. */
public interface IHostApp {
    void systemToast(Context context, String message, int duration);

    void centerToast(Context context, String message, int duration);

    void centerToast(Context context, String message, int duration, boolean withIcon);

    void sendHostLogEvent(String event, Map<String, String> params);
}
