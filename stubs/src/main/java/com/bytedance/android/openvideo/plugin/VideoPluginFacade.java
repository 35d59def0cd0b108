package com.bytedance.android.openvideo.plugin;

import com.bytedance.android.dy.sdk.api.IOpenEESdkInitCenter;

/*
 * Stand-in for the video plugin "com.zaltatro.saas.video" (a plugin that the plugin framework
 * loads; not in the tree; see README, "Stubs"). The video SDK reaches it by reflection
 * (AwemeReflectFacade) and gets its init center, VideoInitCenter. Loading it (run) registers
 * nothing: the SDK asks for the center itself.
 */
public class VideoPluginFacade implements Runnable {
    private static final VideoInitCenter CENTER = new VideoInitCenter();

    public static IOpenEESdkInitCenter getOpenEESdkInitCenter() {
        return CENTER;
    }

    @Override
    public void run() {
    }
}
