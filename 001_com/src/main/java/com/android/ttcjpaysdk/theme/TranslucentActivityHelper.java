/*
 * Switches an Activity into and out of translucent mode by calling Activity methods looked up by
 * name through reflection. Each public method first runs a probe that looks up the needed methods,
 * then invokes them with access checks disabled, returning false instead of throwing on any
 * failure. Converting to translucent needs an instance of a nested Activity listener interface,
 * which is built as a dynamic proxy backed by TranslucentProxyHandler. On Lollipop and later that
 * call also passes the activity's current ActivityOptions.
 */
package com.android.ttcjpaysdk.theme;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class TranslucentActivityHelper {

    /**
     * Answers every call on the listener proxy with null; the first argument is read as a Boolean
     * but not kept, and a missing or non-Boolean argument is ignored.
     */
    static final class TranslucentProxyHandler implements InvocationHandler {
        private TranslucentConversionCallback listener = null;

        TranslucentProxyHandler(TranslucentConversionCallback callback) {
        }

        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                ((Boolean) args[0]).booleanValue();
            } catch (Exception e) {
            }
            return null;
        }
    }

    public interface TranslucentConversionCallback {
    }

    public static boolean convertFromTranslucentSafely(Activity activity) {
        // This probe requires convertFromTranslucent plus the matching convertToTranslucent
        // signature, and on Lollipop and later it also invokes getActivityOptions once.
        if (!hasConvertToTranslucent(activity)) {
            return false;
        }
        try {
            Method convert = Activity.class.getDeclaredMethod("convertFromTranslucent", new Class[0]);
            convert.setAccessible(true);
            convert.invoke(activity, new Object[0]);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean convertToTranslucentSafely(Activity activity) {
        Class listenerClass = null;
        // This probe only checks that convertFromTranslucent exists.
        if (!hasConvertFromTranslucent(activity)) {
            return false;
        }
        try {
            // The last nested class whose name contains TranslucentConversionListener wins; if
            // none matches, listenerClass stays null, proxy creation throws, and the method
            // returns false.
            for (Class cls : Activity.class.getDeclaredClasses()) {
                if (cls.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = cls;
                }
            }

            Object newProxyInstance = Proxy.newProxyInstance(Activity.class.getClassLoader(),
                    new Class[]{listenerClass}, new TranslucentProxyHandler(null));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Method options = Activity.class.getDeclaredMethod("getActivityOptions", new Class[0]);
                options.setAccessible(true);
                // The options object returned here is forwarded unchanged as the second argument.
                Object invoke = options.invoke(activity, new Object[0]);

                Method convert = Activity.class
                        .getDeclaredMethod("convertToTranslucent", new Class[]{listenerClass, ActivityOptions.class});
                convert.setAccessible(true);
                convert.invoke(activity, new Object[]{newProxyInstance, invoke});
            } else {
                Method convert = Activity.class.getDeclaredMethod("convertToTranslucent", new Class[]{listenerClass});
                convert.setAccessible(true);
                convert.invoke(activity, new Object[]{newProxyInstance});
            }
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    private static boolean hasConvertFromTranslucent(Activity activity) {
        try {
            Activity.class.getDeclaredMethod("convertFromTranslucent", new Class[0]);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Returns false as soon as any lookup or the getActivityOptions call throws.
     */
    private static boolean hasConvertToTranslucent(Activity activity) {
        Class cls = null;
        try {
            Activity.class.getDeclaredMethod("convertFromTranslucent", new Class[0]);
            for (Class cls2 : Activity.class.getDeclaredClasses()) {
                if (cls2.getSimpleName().contains("TranslucentConversionListener")) {
                    cls = cls2;
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Method options = Activity.class.getDeclaredMethod("getActivityOptions", new Class[0]);
                options.setAccessible(true);
                options.invoke(activity, new Object[0]);
                Activity.class
                        .getDeclaredMethod("convertToTranslucent", new Class[]{cls, ActivityOptions.class});
                return true;
            }
            Activity.class.getDeclaredMethod("convertToTranslucent", new Class[]{cls});
            return true;
        } catch (Throwable th) {
            return false;
        }
    }
}
