package com.bytedance.android.livehostapi.platform.provider;

/** The host's settings for the SDK's pages (HostPlatformInfo), as the host service hands them out. */
public interface IHostLauncher {
}
