package com.bytedance.android.dy.sdk.platform;

import com.volcengine.zeus.activity.GenerateProxyActivity;

/*
 * Stand-in for the plugin framework's proxy activity that the SDKs declare for their plugins (see
 * README, "Stubs"). It behaves as GenerateProxyActivity.
 */
public abstract class ZeusPlatformProxyActivity extends GenerateProxyActivity {
}
