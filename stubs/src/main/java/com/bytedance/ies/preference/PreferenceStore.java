// Stands in for PreferenceStore of the preference library (com.bytedance.ies.preference), which no
// registry serves: another name for ies.storage.PreferenceStore.
package com.bytedance.ies.preference;

import android.content.Context;

public class PreferenceStore extends com.bytedance.ies.storage.PreferenceStore {
    private PreferenceStore(Context context, String name) {
        super(context, name);
    }

    public static PreferenceStore getInstance(Context context, String name) {
        return new PreferenceStore(context, name);
    }

    public static PreferenceStore getPreferences(Context context, String name) {
        return getInstance(context, name);
    }
}
