package com.bytedance.android.livehostapi.foundation;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/** What the host app shows and logs for the live SDK: toasts, host log events and its top activity. */
public interface IHostApp {
    void systemToast(Context context, String message, int duration);

    void centerToast(Context context, String message, int duration);

    void centerToast(Context context, String message, int duration, boolean withIcon);

    void sendHostLogEvent(String event, Map<String, String> params);

    /** The host's activity on top, null when none is showing. */
    Activity getCurrentActivity();
}
