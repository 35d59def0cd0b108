/*
 * Reaches into the video plugin by reflection: each method looks up the plugin class loader for
 * VIDEO_PLUGIN_PACKAGE_NAME and calls a static method on the same VideoPluginFacade class inside
 * it, so host code never links against plugin classes directly. Return values are cast to
 * interfaces from the host's own API package, which both sides must share.
 */
package com.bytedance.android.dy.sdk.internal.awemeopen;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.android.dy.sdk.api.IOpenEESdkInitCenter;
import com.bytedance.android.dy.sdk.api.login.AoAuthInjection;
import com.bytedance.android.dy.sdk.internal.zeus.ZeusVideoPluginHelper;
import com.bytedance.android.dy.sdk.platform.ZeusPlatformUtils;
import com.bytedance.android.live.base.api.JavaCallsUtils;

public class AwemeReflectFacade {

    /**
     * Loads and initializes the facade class through the plugin loader, then invokes its
     * no-argument static getter. Any exception, including a missing class or method or a failed
     * cast, is printed and yields null, so callers must check the result.
     */
    public static IOpenEESdkInitCenter getOpenEESdkClass() {
        ClassLoader videoClassLoader = ZeusPlatformUtils.getPluginClassloader(ZeusVideoPluginHelper
                .VIDEO_PLUGIN_PACKAGE_NAME);
        IOpenEESdkInitCenter openEESdkInitCenter = null;
        try {
            openEESdkInitCenter = (IOpenEESdkInitCenter) Class.forName("com.bytedance.android.openvideo.plugin.VideoPluginFacade", true,
                    videoClassLoader).getMethod("getOpenEESdkInitCenter").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return openEESdkInitCenter;
    }

    /**
     * The argument array order, intent then activity, must match the plugin method's parameter
     * order.
     */
    public static void invokeAuthActivityBack(Intent intent, Activity activity) {
        JavaCallsUtils.callStaticMethodWithClassLoader("com.bytedance.android.openvideo.plugin" +
                        ".VideoPluginFacade",
                "invokeAuthCallBackActivity", ZeusPlatformUtils.getPluginClassloader(ZeusVideoPluginHelper
                        .VIDEO_PLUGIN_PACKAGE_NAME), new Object[]{intent, activity});
    }

    public static AoAuthInjection getVideoAuthModule() {
        return (AoAuthInjection) JavaCallsUtils.callStaticMethodWithClassLoader("com.bytedance.android.openvideo" +
                        ".plugin.VideoPluginFacade",
                "getVideoAuthModule", ZeusPlatformUtils.getPluginClassloader(ZeusVideoPluginHelper
                        .VIDEO_PLUGIN_PACKAGE_NAME), new Object[]{});
    }

    /**
     * The boolean is boxed into the argument array before the reflective call.
     */
    public static void setInternalDebug(boolean isDebug) {
        JavaCallsUtils.callStaticMethodWithClassLoader("com.bytedance.android.openvideo" +
                        ".plugin.VideoPluginFacade", "setInternalDebug",
                ZeusPlatformUtils.getPluginClassloader(ZeusVideoPluginHelper
                        .VIDEO_PLUGIN_PACKAGE_NAME), new Object[]{isDebug});
    }

}
