package com.bytedance.android.livesdkapi.config;

/**
 * What the host app is, as the host sets it before a room opens.
 */
public final class HostConfig {
    /** The host is the maker's variant app, whose copy toasts name the id in its own way. */
    public static boolean isVariantHost;

    private HostConfig() {
    }
}
