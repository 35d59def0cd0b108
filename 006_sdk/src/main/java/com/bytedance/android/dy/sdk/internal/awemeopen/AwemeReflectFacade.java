/*
 * Reaches classes inside the video and live plugins by name and either returns their objects or
 * calls their static methods. The two getters resolve a facade class, call its no-argument static
 * method and cast the result, and they return null on any exception. The other helpers go through
 * a static-call utility and pass the video plugin's class loader on every call.
 */
package com.bytedance.android.dy.sdk.internal.awemeopen;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.android.dy.sdk.api.IOpenEESdkInitCenter;
import com.bytedance.android.dy.sdk.api.login.AoAuthInjection;
import com.bytedance.android.dy.sdk.platform.ZeusPlatformUtils;
import com.bytedance.android.live.base.api.IOuterLiveRoomService;
import com.bytedance.android.live.base.api.JavaCallsUtils;

import java.lang.reflect.Method;

/**
 * Static reflection entry points into the video plugin "com.zaltatro.saas.video" and the live plugin
 * "com.zaltatro.live.lite". Each class is loaded through its plugin's class loader.
 */
public class AwemeReflectFacade {

    /**
     * forName with initialize true runs the facade's static initializers. A missing class or
     * method, or a failed cast, yields null, which AwemeOpenSdkWrapper.init reports as failure
     * code -1.
     */
    public static IOpenEESdkInitCenter getOpenEESdkClass () {

        IOpenEESdkInitCenter openEESdkInitCenter = null;

        ClassLoader pluginClassLoader = ZeusPlatformUtils.getPluginClassloader("com.zaltatro.saas.video");
        try {
            Class facadeClass = Class.forName("com.bytedance.android.openvideo.plugin.VideoPluginFacade", true, pluginClassLoader);
            Method getOpenEESdkInitCenterMethod = facadeClass.getMethod("getOpenEESdkInitCenter");
            openEESdkInitCenter = (IOpenEESdkInitCenter) getOpenEESdkInitCenterMethod.invoke(null);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return openEESdkInitCenter;
    }

    /**
     * Passes the result intent first and then the activity to the plugin's static method.
     */
    public static void invokeAuthActivityBack(Intent result, Activity authActivity) {
        JavaCallsUtils.callStaticMethodWithClassLoader("com.bytedance.android.openvideo.plugin.VideoPluginFacade",
                "invokeAuthCallBackActivity",
                ZeusPlatformUtils.getPluginClassloader("com.zaltatro.saas.video"),
                result, authActivity);
    }

    public static AoAuthInjection getVideoAuthModule() {
        return (AoAuthInjection) JavaCallsUtils.callStaticMethodWithClassLoader("com.bytedance.android.openvideo.plugin.VideoPluginFacade",
                "getVideoAuthModule",
                ZeusPlatformUtils.getPluginClassloader("com.zaltatro.saas.video")) ;
    }

    public static void setInternalDebug(boolean isInternal) {
        JavaCallsUtils.callStaticMethodWithClassLoader("com.bytedance.android.openvideo.plugin.VideoPluginFacade",
                "setInternalDebug",
                ZeusPlatformUtils.getPluginClassloader("com.zaltatro.saas.video"),
                isInternal);
    }
    /**
     * Same pattern for the live plugin; AwemeOpenSdkWrapper.onLiveInitSuccess stores the result as
     * its live service.
     */
    public static IOuterLiveRoomService getLiveOuterRoomService() {
        IOuterLiveRoomService liveRoomService = null;
        try {
            Class facadeClass = Class.forName("com.bytedance.android.openliveplugin.LivePluginHelper", true, ZeusPlatformUtils.getPluginClassloader("com.zaltatro.live.lite"));
            Method getOpenEESdkInitCenterMethod = facadeClass.getMethod("getLiveRoomService");
            liveRoomService = (IOuterLiveRoomService)getOpenEESdkInitCenterMethod.invoke(null);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return liveRoomService;
    }
}
