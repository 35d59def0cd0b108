package com.volcengine.zeus.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.android.dy.sdk.platform.ZeusPlatformUtils;

/*
 * Stand-in for the plugin framework's generated proxy activity (see README, "Stubs"). A plugin's
 * screens run in such a declared activity; this one loads its plugin and closes when the plugin is
 * not installed.
 */
public abstract class GenerateProxyActivity extends Activity {
    public abstract String getPluginPkgName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZeusPlatformUtils.checkPluginState(getPluginPkgName());
        if (ZeusPlatformUtils.getPluginClassloader(getPluginPkgName()) == null) {
            finish();
        }
    }
}
