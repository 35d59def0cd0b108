package com.bytedance.android.livehostapi.platform.provider;

/** The host's platform bridge (IHostPlatformBridge), as the host service hands it out. */
public interface IHostPlatformProvider {
}
