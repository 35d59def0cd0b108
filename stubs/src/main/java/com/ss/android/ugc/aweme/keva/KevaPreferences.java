package com.ss.android.ugc.aweme.keva;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the host's key-value store library under its other name: the same preferences as
 * {@link SharedPreferencesProvider}.
 */
public final class KevaPreferences {
    private KevaPreferences() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return SharedPreferencesProvider.getSharedPreferences(context, name, mode);
    }
}
