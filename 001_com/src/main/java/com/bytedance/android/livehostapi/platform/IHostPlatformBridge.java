package com.bytedance.android.livehostapi.platform;

import com.bytedance.android.livehostapi.platform.provider.IHostPlatformProvider;

/** The host's platform bridge, registered by the host service (also as its HostPlatformService). */
public interface IHostPlatformBridge extends IHostPlatformProvider, HostPlatformService {
}
