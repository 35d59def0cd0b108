/*
 * Declares six proxy activity classes, five portrait and one landscape, that add nothing of their
 * own. Each inherits from one base that reports a fixed plugin package name to
 * ZeusPlatformProxyActivity.
 */
package com.bytedance.android.openlive.broadcast.stub.activity;

import com.bytedance.android.dy.sdk.platform.ZeusPlatformProxyActivity;

public class StubActivity {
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

    public static class Activity_Landscape extends SuperActivity {

    }

    static class SuperActivity extends ZeusPlatformProxyActivity {
        @Override
        public String getPluginPkgName() {
            return "com.zaltatro.broadcast.lite";
        }
    }
}
