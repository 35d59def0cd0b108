/*
 * Turns an activity translucent at runtime by looking up Activity's hidden getActivityOptions and
 * convertToTranslucent methods through reflection. Runs only on Lollipop and later, and any
 * failure along the way is logged rather than thrown to the caller.
 */
package com.ss.android.ugc.aweme.story.shootvideo.translucent;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;

import java.lang.reflect.Method;

public final class ActivityTranslucentHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void makeActivityTranslucent(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 191016).isSupported) {
            return;
        }
        // Below API 21 the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Calls the hidden Activity#convertToTranslucent through reflection, reusing the activity's options
        try {
            Method getOptionsMethod = Activity.class.getDeclaredMethod("getActivityOptions");
            getOptionsMethod.setAccessible(true);
            // The options come from the activity itself so its existing launch options are kept.
            Object options = getOptionsMethod.invoke(activity);
            Class<?>[] declaredClasses = Activity.class.getDeclaredClasses();
            Class<?> listenerClass = null;
            // Keeps the last nested class whose simple name contains the text; if none matches,
            // listenerClass stays null and the lookup below fails into the catch block.
            for (Class<?> declaredClass : declaredClasses) {
                if (declaredClass.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = declaredClass;
                }
            }
            Method convertMethod = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass, ActivityOptions.class);
            convertMethod.setAccessible(true);
            // A null listener means no callback is delivered when the conversion finishes.
            convertMethod.invoke(activity, null, options);
        } catch (Throwable e) {
            // Catching Throwable covers missing methods, access errors and exceptions thrown by
            // the invoked method.
            ExceptionLogger.logException(e);
        }
    }
}
