/*
 * Static slot for one StringListProvider, read back as last assigned, or null.
 */
package com.bytedance.android.live.network.provider;

public final class ProviderHolder {

    public static StringListProvider provider;

    public static StringListProvider getProvider() {
        return provider;
    }
}
