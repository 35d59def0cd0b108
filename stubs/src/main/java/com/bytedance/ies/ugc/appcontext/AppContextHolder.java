// Stands in for AppContextHolder of the app-context library (com.bytedance.ies.ugc.appcontext), which
// no registry serves: the running application's context, as the framework's ActivityThread knows it.
package com.bytedance.ies.ugc.appcontext;

import android.content.Context;

public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        try {
            Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) application;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
