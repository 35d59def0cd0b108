/*
 * Holds one process-wide IPluginLoader and passes plugin class-loader requests to it by id.
 * AVDrmCreater uses the returned loader to find DRM classes.
 */
package com.ss.ttm.player;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TTPlayerPluginLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static IPluginLoader mPluginLoader;

    public static ClassLoader loadPlugin(int kid) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(kid)}, null, changeQuickRedirect2, true, 208432);
        if (result.isSupported) {
            return (ClassLoader) result.result;
        }
        // With no loader set, or after setPluginLoader(null), null is returned, and AVDrmCreater
        // then falls back to Class.forName with its own loader.
        IPluginLoader pluginLoader = mPluginLoader;
        if (pluginLoader != null) {
            return pluginLoader.loadPlugin(kid);
        }
        return null;
    }

    public static void setPluginLoader(IPluginLoader loader) {
        mPluginLoader = loader;
    }
}
