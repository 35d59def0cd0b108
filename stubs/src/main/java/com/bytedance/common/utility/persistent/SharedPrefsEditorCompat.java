// Stands in for SharedPrefsEditorCompat of the common utility library (com.bytedance.common.utility),
// which no registry serves.
package com.bytedance.common.utility.persistent;

import android.content.SharedPreferences;

public final class SharedPrefsEditorCompat {
    private SharedPrefsEditorCompat() {
    }

    /** Writes the editor's changes in the background. */
    public static void apply(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.apply();
        }
    }
}
