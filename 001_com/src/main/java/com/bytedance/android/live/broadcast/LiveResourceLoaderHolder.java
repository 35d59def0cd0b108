package com.bytedance.android.live.broadcast;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.android.livehostapi.foundation.plugin.PluginResources;

/**
 * Whether the live resources (the live resource plugin's) are loaded: they are once the plugin is
 * installed, which a host that ships them in the app always answers. The start-live page waits on
 * isLoadedRes and asks loadResources again while they are not.
 */
public enum LiveResourceLoaderHolder {
    INST;

    public final MutableLiveData<Boolean> isLoadedRes = new MutableLiveData<>(PluginResources.LiveResource.isInstalled());

    public boolean isLoadedRes() {
        return Boolean.TRUE.equals(isLoadedRes.getValue());
    }

    /** Loads them again: told to isLoadedRes's observers, loaded or not. */
    public void loadResources() {
        isLoadedRes.setValue(PluginResources.LiveResource.isInstalled());
    }
}
