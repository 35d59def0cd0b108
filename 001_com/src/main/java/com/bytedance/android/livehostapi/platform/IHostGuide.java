package com.bytedance.android.livehostapi.platform;

import android.app.Activity;

/** The host's guides: after a follow in a room the host may show its guide of the given kind once. */
public interface IHostGuide {
    void checkAndShowGuide(Activity activity, String type, String text);
}
