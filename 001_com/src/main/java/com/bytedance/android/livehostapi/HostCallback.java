package com.bytedance.android.livehostapi;

import com.bytedance.android.livehostapi.business.IHostShare;
import com.bytedance.android.livehostapi.business.IHostVerify;
import com.bytedance.android.livehostapi.foundation.HostFoundation;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livehostapi.platform.HostPlatformInfo;
import com.bytedance.android.livehostapi.platform.HostRouter;
import com.bytedance.android.livehostapi.platform.HostService;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livehostapi.platform.IHostPerformanceMonitor;
import com.bytedance.android.livehostapi.platform.IHostUser;

/**
 * What the host app hands the live SDK when it starts it (HostDelegateImpl asks it): each of the
 * host's modules, asked again on every call.
 */
public interface HostCallback {
    IHostApp getHostApp();

    IHostAction getHostAction();

    IHostContext getHostContext();

    HostRouter getHostRouter();

    HostService getHostNavigator();

    IHostShare getHostShare();

    IHostUser getHostUser();

    HostPlatformInfo getHostPlatformSettings();

    IHostVerify getHostVerify();

    HostFoundation getHostFoundation();

    IHostPerformanceMonitor getHostPerformanceMonitor();
}
