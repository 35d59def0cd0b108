/*
 * Starts the Zeus plugin platform for the video plugin: initZeusVideo runs initZeus, which
 * initialises the platform and fetches the video plugin when hadMenu is true, then asks the
 * platform to check that plugin's initialisation and report through the callback.
 */
package com.bytedance.android.dy.sdk.internal.zeus;

import android.app.Application;

import com.bytedance.android.dy.sdk.platform.PluginInitCallback;
import com.bytedance.android.dy.sdk.platform.ZeusPlatformUtils;

public class ZeusVideoPluginHelper {
    public static final String VIDEO_PLUGIN_PACKAGE_NAME = "com.zaltatro.saas.video";
    public static final String PLAYER_PLUGIN_PACKAGE_NAME = "com.zaltatro.ttm.player";
    public static final String LIVE_PLUGIN_PACKAGE_NAME = "com.zaltatro.live.lite";

    public static void initZeusVideo(Application context, boolean hadMenu, final PluginInitCallback callback) {
        initZeus(context, hadMenu);
        // This check still runs when initZeus returned early on a null context.
        ZeusPlatformUtils.checkPluginInit(VIDEO_PLUGIN_PACKAGE_NAME, callback);
    }

    public static void initZeus(Application context, boolean hadMenu) {
        if (context == null) return;
        ZeusPlatformUtils.initZeus(context);

        // Without a menu, only the platform is initialised here and no plugin is fetched.
        if (hadMenu) {
            ZeusPlatformUtils.fetchPlugin(VIDEO_PLUGIN_PACKAGE_NAME);
        }
    }
}
