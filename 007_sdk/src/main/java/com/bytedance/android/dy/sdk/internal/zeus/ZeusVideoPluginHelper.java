/*
 * Starts the plugin platform for the video plugin: initZeus sets up ZeusPlatformUtils with the
 * application and, when asked, fetches the video plugin; initZeusVideo then registers a callback
 * for that plugin's initialization.
 */
package com.bytedance.android.dy.sdk.internal.zeus;

import android.app.Application;

import com.bytedance.android.dy.sdk.platform.PluginInitCallback;
import com.bytedance.android.dy.sdk.platform.ZeusPlatformUtils;

public class ZeusVideoPluginHelper {
    public static final String PLAYER_PLUGIN_PACKAGE_NAME = "com.zaltatro.ttm.player";
    /**
     * Also the key AwemeReflectFacade uses to get the plugin class loader.
     */
    public static final String VIDEO_PLUGIN_PACKAGE_NAME = "com.zaltatro.saas.video";

    public static void initZeusVideo(final Application application, boolean load, PluginInitCallback callback) {
        initZeus(application, load);
        ZeusPlatformUtils.checkPluginInit(VIDEO_PLUGIN_PACKAGE_NAME, callback);
    }

    public static void initZeus(Application application, boolean load) {
        // A null application skips setup and fetch, though initZeusVideo still registers its
        // callback.
        if (application == null) {
            return;
        }

        ZeusPlatformUtils.initZeus(application);

        if (load) {
            ZeusPlatformUtils.fetchPlugin(VIDEO_PLUGIN_PACKAGE_NAME);
        }
    }
}
