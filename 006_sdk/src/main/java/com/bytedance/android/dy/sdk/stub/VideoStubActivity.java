/*
 * Declares fifteen empty portrait activity classes that all extend one nested base, which reports
 * the video plugin package name to its ZeusPlatformProxyActivity parent; the subclasses add
 * nothing, so they differ only in class name.
 */
package com.bytedance.android.dy.sdk.stub;

import com.bytedance.android.dy.sdk.platform.ZeusPlatformProxyActivity;

/**
 * video插件占位的activity，空实现
 */
public class VideoStubActivity {
    static class SuperActivity extends ZeusPlatformProxyActivity {
        @Override
        public String getPluginPkgName() {
            return "com.zaltatro.saas.video";
        }
    }

    /**
     * Bodies are identical; a subclass that must report another package needs its own
     * getPluginPkgName override.
     */
    public static class Activity_Portrait extends SuperActivity {

    }

    public static class Activity_Portrait2 extends SuperActivity {

    }

    public static class Activity_Portrait3 extends SuperActivity {

    }

    public static class Activity_Portrait4 extends SuperActivity {

    }

    public static class Activity_Portrait5 extends SuperActivity {

    }

    public static class Activity_Portrait6 extends SuperActivity {

    }

    public static class Activity_Portrait7 extends SuperActivity {

    }

    public static class Activity_Portrait8 extends SuperActivity {

    }

    public static class Activity_Portrait9 extends SuperActivity {

    }

    public static class Activity_Portrait10 extends SuperActivity {

    }

    public static class Activity_Portrait11 extends SuperActivity {

    }

    public static class Activity_Portrait12 extends SuperActivity {

    }

    public static class Activity_Portrait13 extends SuperActivity {

    }

    public static class Activity_Portrait14 extends SuperActivity {

    }

    public static class Activity_Portrait15 extends SuperActivity {

    }
}
