package com.bytedance.android.livehostapi.foundation;

import android.content.Context;

/** What the host app tells the live SDK about itself; the host registers it in ServiceManager. */
public interface IHostContext {
    Context context();

    int appId();

    String appName();

    String getChannel();

    String getVersionCode();

    int getUpdateVersionCode();

    String getServerDeviceId();

    boolean isNeedProtectUnderage();
}
