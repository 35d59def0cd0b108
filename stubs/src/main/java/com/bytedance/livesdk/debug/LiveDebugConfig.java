// Stands in for LiveDebugConfig of the live SDK's debug tools (com.bytedance.livesdk.debug), which no
// registry serves: whether the SDK runs as a debug build; a debug host sets it.
package com.bytedance.livesdk.debug;

public final class LiveDebugConfig {
    public static boolean isDebug;

    private LiveDebugConfig() {
    }
}
