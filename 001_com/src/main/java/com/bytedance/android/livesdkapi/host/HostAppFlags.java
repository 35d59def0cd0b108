package com.bytedance.android.livesdkapi.host;

/**
 * Which host app the live SDK runs in, where its look differs between hosts. The host sets these
 * at start; every flag is off for a plain host.
 */
public final class HostAppFlags {
    /** The host is the short-video app with its own PK bar colours. */
    public static boolean isVigo;

    private HostAppFlags() {
    }
}
