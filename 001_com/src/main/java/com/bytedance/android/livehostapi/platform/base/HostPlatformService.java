package com.bytedance.android.livehostapi.platform.base;

/**
 * The kind of the services that the host platform hands the live SDK (HostResourceProvider is one).
 */
public interface HostPlatformService {
}
