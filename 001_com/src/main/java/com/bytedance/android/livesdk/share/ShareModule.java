package com.bytedance.android.livesdk.share;

import android.app.Activity;

import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;
import com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback;

/** Shares a room through the host app. */
public interface ShareModule {
    /** Shares the room straight away. */
    void share(Activity activity, RoomPayload payload, ShareCallback callback);

    /** Lets the user pick where to share the room (the host's share panel). */
    void shareRoom(Activity activity, RoomPayload payload, ShareCallback callback);
}
