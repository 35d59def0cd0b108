package com.bytedance.android.livehostapi.foundation;

import com.bytedance.android.livehostapi.foundation.provider.IHostPluginProvider;

/**
 * The host's plugins (the link-mic and broadcast engines that the host installs on demand), as the
 * host service registers them. A plugin's install reports to its listener by the plugin's name.
 */
public interface IHostPlugin extends IHostPluginProvider {
    interface PluginInstallListener {
        void onSuccess(String pluginName);

        void onFail(String pluginName);
    }

    /** Another name of {@link PluginInstallListener}. */
    interface InstallListener extends PluginInstallListener {
    }
}
