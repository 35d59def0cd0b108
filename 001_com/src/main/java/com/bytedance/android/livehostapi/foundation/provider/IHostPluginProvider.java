package com.bytedance.android.livehostapi.foundation.provider;

/** The host's plugins as the host hands them in; the host service registers them as IHostPlugin. */
public interface IHostPluginProvider {
}
