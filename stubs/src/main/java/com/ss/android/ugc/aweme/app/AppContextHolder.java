// Stands in for the host app's AppContextHolder (not in the tree): the running application's context.
package com.ss.android.ugc.aweme.app;

import android.content.Context;

import com.bytedance.ies.ugc.appcontext.AppContextManager;

public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return AppContextManager.INSTANCE.getApplicationContext();
    }

    public static Context getAppContext() {
        return getContext();
    }
}
