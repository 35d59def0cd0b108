// Stands in for the host app's LegoFeatureGate (not in the tree): whether the host loads its pages'
// classes lazily (its "Lego" start-up). This host loads every class at once, so the gate is off.
package com.ss.android.ugc.aweme.lego.config;

import android.content.Context;

public final class LegoFeatureGate {
    private LegoFeatureGate() {
    }

    public static boolean isEnabled(Context context) {
        return false;
    }
}
