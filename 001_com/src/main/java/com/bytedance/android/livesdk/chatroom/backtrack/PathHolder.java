/*
 * Mutable holder that wraps a single file path string.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

public final class PathHolder {
    public String path;

    public PathHolder(String path) {
        this.path = path;
    }

}
