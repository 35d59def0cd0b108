// Stands in for SharedPrefHelper of the storage library (com.bytedance.ies.storage), which no
// registry serves: the app's default preferences file as a PreferenceStore.
package com.bytedance.ies.storage;

import android.content.Context;

public class SharedPrefHelper extends PreferenceStore {
    protected SharedPrefHelper(Context context) {
        super(context, context.getPackageName() + "_preferences");
    }

    public static SharedPrefHelper from(Context context) {
        return new SharedPrefHelper(context);
    }
}
