package com.bytedance.android.livehostapi.foundation.provider;

/** The host app's toasts and log as the host hands them in; the host service registers them as IHostApp. */
public interface IHostAppInfo {
}
