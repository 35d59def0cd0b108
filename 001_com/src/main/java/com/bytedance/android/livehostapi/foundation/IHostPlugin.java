package com.bytedance.android.livehostapi.foundation;

import android.content.Context;

import com.bytedance.android.livehostapi.foundation.provider.IHostPluginProvider;

/** The host's plugins: whether one is installed, installing it, and loading it ahead. */
public interface IHostPlugin extends IHostPluginProvider {
    boolean isInstalled(String packageName);

    void checkInstall(Context context, String packageName, String scene, PluginInstallListener listener);

    void preload(String packageName);

    /** Told whether the plugin could be installed. */
    interface PluginInstallListener {
        void onSuccess(String packageName);

        default void onFail(String packageName) {
        }
    }

    /** The install listener under its other name. */
    interface InstallListener extends PluginInstallListener {
        @Override
        default void onFail(String packageName) {
            onFailure(packageName);
        }

        default void onFailure(String packageName) {
        }
    }
}
