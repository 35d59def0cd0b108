/*
 * Defines twenty-five interchangeable stub activity classes, twenty named Portrait and five named
 * Landscape, each with an empty body. Every one inherits from SuperActivity, which extends
 * ZeusPlatformProxyActivity and overrides only the plugin package lookup. All of them therefore
 * behave identically here and differ only by class name.
 */
package com.bytedance.android.dy.sdk.stub;

import com.bytedance.android.dy.sdk.platform.ZeusPlatformProxyActivity;

/**
 * The outer class has no members of its own and only groups the nested stub classes.
 */
public class VideoStubActivity {

    // Base for the stub activities below; routes them to the video plugin package.
    static class SuperActivity extends ZeusPlatformProxyActivity {

        /**
         * Returns a fixed literal, so every nested subclass reports the same package on every call
         * unless it overrides this method itself.
         */
        @Override
        public String getPluginPkgName() {
            return "com.zaltatro.saas.video";
        }
    }

    /**
     * The first portrait stub has no numeric suffix, so the portrait series runs Portrait,
     * Portrait2 through Portrait20.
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

    public static class Activity_Portrait16 extends SuperActivity {

    }

    public static class Activity_Portrait17 extends SuperActivity {

    }

    public static class Activity_Portrait18 extends SuperActivity {

    }

    public static class Activity_Portrait19 extends SuperActivity {

    }

    public static class Activity_Portrait20 extends SuperActivity {

    }

    /**
     * The landscape stubs add nothing of their own, so they behave exactly like the portrait ones.
     */
    public static class Activity_Landscape1 extends SuperActivity {

    }

    public static class Activity_Landscape2 extends SuperActivity {

    }

    public static class Activity_Landscape3 extends SuperActivity {

    }

    public static class Activity_Landscape4 extends SuperActivity {

    }

    public static class Activity_Landscape5 extends SuperActivity {

    }

}
