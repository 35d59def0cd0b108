package com.bytedance.android.livehostapi.platform.provider;

/** The host's event log for the SDK's pages (HostService), as the host service hands it out. */
public interface IHostRouterProvider {
}
