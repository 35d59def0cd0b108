/*
 * Six static methods all end in FallbackNetworkInfo.create, so a hook calling any of these names
 * gets the same fallback.
 */
package com.ss.android.ugc.aweme.lancet.network;

import android.net.NetworkInfo;

/** The fallback NetworkInfo of the network hooks, under the names they call it by. */
public final class LancetNetworkFallback {
    private LancetNetworkFallback() {
    }

    public static NetworkInfo getFallbackNetworkInfo() {
        // Returns a new object on each call, or null when the platform refuses the reflective
        // construction, so callers must handle null.
        return FallbackNetworkInfo.create();
    }

    public static NetworkInfo fallbackNetworkInfo() {
        return getFallbackNetworkInfo();
    }

    public static NetworkInfo defaultNetworkInfo() {
        return getFallbackNetworkInfo();
    }

    public static NetworkInfo getDefaultNetworkInfo() {
        return getFallbackNetworkInfo();
    }

    public static NetworkInfo fallback() {
        return getFallbackNetworkInfo();
    }

    public static NetworkInfo getFallback() {
        return getFallbackNetworkInfo();
    }
}
