/*
 * Makes an activity translucent at run time by reflecting on members that Activity does not
 * expose. First it finds Activity's nested interface whose name contains
 * TranslucentConversionListener. It wraps that interface in a dynamic proxy that sets the
 * listener's fallback flag on any call. Then it calls convertToTranslucent with the signature that
 * fits the running API level. Every failure along the way also sets the flag, and the window
 * background is cleared afterwards.
 */
package com.ss.android.ugc.aweme.live.translucent;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class AnimatedToolbarItemContract {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Turns the activity translucent through the hidden convertToTranslucent API. The listener flag is
     * set once the conversion has finished or cannot be done.
     */
    public static void makeTranslucent(final Activity activity, final DialogVisibilityListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, null, patchRedirect,
                true, 132252).isSupported) {
            return;
        }
        Object  object = null;
        // A task-root activity exits here with fallback set, before any reflection and without
        // clearing the background.
        if (activity.isTaskRoot()) {
            listener.fallback = true;
            return;
        }


        Class translucentConversionListenerClazz = null;

        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            // The loop does not break, so if several nested classes match, the last one wins.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            if (translucentConversionListenerClazz != null) {
                // The proxy answers every method the same way, setting fallback and returning
                // null, whatever the method is.
                InvocationHandler invocationHandler = new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        listener.fallback = true;
                        return null;
                    }
                };
                object = Proxy.newProxyInstance(translucentConversionListenerClazz.getClassLoader(),
                        new Class[]{translucentConversionListenerClazz},
                        invocationHandler);
            }
            // Before Lollipop the hidden method takes only the listener. From Lollipop on it also
            // takes ActivityOptions, which are read reflectively below.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                        translucentConversionListenerClazz);
                method.setAccessible(true);
                method.invoke(activity, object);
            } else {
                // If getActivityOptions cannot be read, opts stays null and null is passed to the
                // conversion call.
                Object opts = null;
                try {
                    Method getActivityOpts = Activity.class.getDeclaredMethod("getActivityOptions");
                    getActivityOpts.setAccessible(true);
                    opts = getActivityOpts.invoke(activity);
                } catch (Exception ignored) {
                }
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                        translucentConversionListenerClazz, ActivityOptions.class);
                method.setAccessible(true);
                method.invoke(activity, object, opts);
            }
        } catch (Throwable ignored) {
            // Any reflective failure, including a missing method or a failed invoke, ends up here
            // and sets fallback instead of propagating.
            listener.fallback = true;
        }


        // Without a proxy, fallback is set even when the invoke above succeeded.
        if (object == null) {
            listener.fallback = true;
        }
        // The background is cleared on every path that passes the task-root check, whether the
        // conversion succeeded or failed.
        activity.getWindow().setBackgroundDrawable(null);
    }

    /**
     * The caller reads fallback afterwards. The proxy can also set it after makeTranslucent
     * returns, whenever the framework invokes the listener.
     */
    public static final class DialogVisibilityListener {
        public boolean fallback;
    }
}
