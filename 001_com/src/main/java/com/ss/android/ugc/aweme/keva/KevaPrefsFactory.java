package com.ss.android.ugc.aweme.keva;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the SDK's small key-value stores live: the app's SharedPreferences of that name.
 */
public final class KevaPrefsFactory {
    private KevaPrefsFactory() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
