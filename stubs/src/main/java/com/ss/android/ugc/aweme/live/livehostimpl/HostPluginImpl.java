// Stands in for the host app's HostPluginImpl (not in the tree): the host's plugins. The plugins'
// code is part of this app, so each one is installed and loads at once.
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.content.Context;

import com.bytedance.android.livehostapi.foundation.IHostPlugin;
import com.bytedance.android.livehostapi.foundation.provider.IHostPluginProvider;

public final class HostPluginImpl implements IHostPluginProvider, IHostPlugin {
    @Override
    public boolean isInstalled(String packageName) {
        return true;
    }

    @Override
    public void checkInstall(Context context, String packageName, String scene, PluginInstallListener listener) {
        listener.onSuccess(packageName);
    }

    @Override
    public void preload(String packageName) {
    }
}
