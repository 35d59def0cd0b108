package com.bytedance.android.live.utility;

import android.content.Context;

/** The host app's context under another name: the same as {@link com.bytedance.android.live.service.HostContext}. */
public final class HostContext {
    private HostContext() {
    }

    public static Context getContext() {
        return com.bytedance.android.live.service.HostContext.getContext();
    }
}
