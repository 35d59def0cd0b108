/*
 * Keeps an environment string and a channel string in static fields. Both are null until update()
 * sets them together, and the getters return the latest values.
 */
package com.bytedance.android.dy.sdk.api.http;

public class DSHttpManager {
    private static String env = null;
    private static String channel = null;

    public static void update(String env, String channel) {
        DSHttpManager.env = env;
        DSHttpManager.channel = channel;
    }

    public static String getEnv() {
        return env;
    }

    public static String getChannel() {
        return channel;
    }
}
