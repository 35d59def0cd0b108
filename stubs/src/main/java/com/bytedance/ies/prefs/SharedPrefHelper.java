// Stands in for SharedPrefHelper of the prefs library (com.bytedance.ies.prefs), which no registry
// serves: another name for ies.storage.SharedPrefHelper.
package com.bytedance.ies.prefs;

import android.content.Context;

public class SharedPrefHelper extends com.bytedance.ies.storage.SharedPrefHelper {
    private SharedPrefHelper(Context context) {
        super(context);
    }

    public static SharedPrefHelper from(Context context) {
        return new SharedPrefHelper(context);
    }
}
