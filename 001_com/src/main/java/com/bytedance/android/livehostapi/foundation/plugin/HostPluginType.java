package com.bytedance.android.livehostapi.foundation.plugin;

import android.content.Context;

import com.bytedance.android.livehostapi.foundation.IHostPlugin;

/** The plugins under the name some callers give them: each hands on to its {@link PluginResources}. */
public enum HostPluginType {
    LiveResource(PluginResources.LiveResource);

    public final PluginResources resources;

    HostPluginType(PluginResources resources) {
        this.resources = resources;
    }

    public boolean isInstalled() {
        return resources.isInstalled();
    }

    public void checkInstall(Context context, String scene, IHostPlugin.PluginInstallListener listener) {
        resources.checkInstall(context, scene, listener);
    }

    public void preload() {
        resources.preload();
    }
}
