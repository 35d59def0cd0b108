/*
 * Proxy activity tied to the video plugin; its only override returns the video plugin package
 * name.
 */
package com.bytedance.android.dy.sdk.stub;

import com.bytedance.android.dy.sdk.internal.zeus.ZeusVideoPluginHelper;
import com.bytedance.android.dy.sdk.platform.ZeusPlatformProxyActivity;

public class Video_Standard_Activity_DouyinWebAuthorizeActivity extends ZeusPlatformProxyActivity {
    @Override public String getPluginPkgName() {
        return ZeusVideoPluginHelper.VIDEO_PLUGIN_PACKAGE_NAME;
    }
}
