/*
 * Creates a native DRM handle for a player type by reflection. The public method maps the type to
 * a plugin id and class name. The private one loads that class through TTPlayerPluginLoader, calls
 * its static createDrm and converts the result to a long, where 0 means no DRM.
 */
package com.ss.ttm.player;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AVDrmCreater {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static long createDrm(int playerType) {
        ChangeQuickRedirect changeQuickRedirect2;
        // The class lock covers the whole lookup, so concurrent calls create handles one at a
        // time.
        synchronized (AVDrmCreater.class) {
            changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(playerType)}, null, changeQuickRedirect2, true, 207942);
            if (result.isSupported) {
                return ((Long) result.result).longValue();
            } else if (playerType == 1) {
                return createDrm(100, "com.ss.ttm.drm.intertrust.IntertrustDrm");
            } else {
                return 0;
            }
        }
    }

    private static long createDrm(int kid, String className) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(kid), className}, null, changeQuickRedirect2, true, 207943);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        try {
            ClassLoader loader = TTPlayerPluginLoader.loadPlugin(kid);
            // With no plugin loader set, loadPlugin returns null and the class is found through
            // this class's own loader.
            Class<?> clazz = loader != null ? Class.forName(className, true, loader) : Class.forName(className);
            // The return value goes through String.valueOf and then parseLong. A null or
            // non-numeric value throws, and the catch turns that into 0.
            return Long.parseLong(String.valueOf(clazz.getMethod("createDrm", new Class[0]).invoke(null, new Object[0])));
        } catch (Exception e) {
            return 0;
        }
    }
}
