package com.bytedance.android.live.base.api;

import android.content.Context;

/**
 * What the live plugin's broadcast view reports back to the host: the push URL, its buttons and
 * other events (an int code).
 */
public interface IBroadcastCallback {
    void onGetPushUrl(String pushUrl);

    void onHideClick();

    void onEvent(int event);

    void onMoreClick(Context context);

    void onCloseClick();
}
