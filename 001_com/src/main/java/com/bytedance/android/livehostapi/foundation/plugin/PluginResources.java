package com.bytedance.android.livehostapi.foundation.plugin;

import android.content.Context;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostPlugin;

/**
 * The plugins that the live SDK asks the host for. Each asks the host's {@link IHostPlugin}; a host
 * that registers none ships the resources in the app, so each counts as installed.
 */
public enum PluginResources {
    LiveResource("com.bytedance.android.liveresource");

    public final String packageName;

    PluginResources(String packageName) {
        this.packageName = packageName;
    }

    private static IHostPlugin host() {
        return ServiceManager.getService(IHostPlugin.class);
    }

    public boolean isInstalled() {
        IHostPlugin plugin = host();
        return plugin == null || plugin.isInstalled(packageName);
    }

    public void checkInstall(Context context, IHostPlugin.PluginInstallListener listener) {
        checkInstall(context, "", listener);
    }

    public void checkInstall(Context context, String scene, IHostPlugin.PluginInstallListener listener) {
        IHostPlugin plugin = host();
        if (plugin == null || plugin.isInstalled(packageName)) {
            if (listener != null) {
                listener.onSuccess(packageName);
            }
            return;
        }
        plugin.checkInstall(context, packageName, scene, listener);
    }

    public void preload() {
        IHostPlugin plugin = host();
        if (plugin != null) {
            plugin.preload(packageName);
        }
    }
}
