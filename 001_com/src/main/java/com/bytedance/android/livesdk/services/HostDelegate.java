/*
 * Declares everything the live SDK obtains from its host in one place: app information, actions,
 * navigation, routing, platform settings, verification, context, performance monitoring, sharing
 * and the current user.
 */
package com.bytedance.android.livesdk.services;

import com.bytedance.android.livehostapi.business.IHostVerify;
import com.bytedance.android.livehostapi.foundation.HostFoundation;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livehostapi.platform.HostPlatformInfo;
import com.bytedance.android.livehostapi.platform.HostRouter;
import com.bytedance.android.livehostapi.platform.HostService;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livehostapi.platform.IHostPerformanceMonitor;
import com.bytedance.android.livesdk.share.ShareModule;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.state.CategoriesService;

public interface HostDelegate {
    IHostAction getHostAction();

    IHostApp getHostApp();

    HostFoundation getHostFoundation();

    HostService getHostNavigator();

    HostPlatformInfo getHostPlatformSettings();

    HostRouter getHostRouter();

    IHostVerify getHostVerify();

    IHostContext getContext();

    /**
     * In HostDelegateImpl this accessor comes from ServiceManager, while most of the others read
     * the host callback.
     */
    CategoriesService getLiveService();

    IHostPerformanceMonitor getPerformanceMonitor();

    ShareModule getShareModule();

    CurrentUser getUserModule();
}
