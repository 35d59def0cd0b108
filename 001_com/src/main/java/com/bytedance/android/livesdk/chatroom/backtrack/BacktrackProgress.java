/*
 * Mutable holder for a single int progress value.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

public final class BacktrackProgress {
    public int value;

    public BacktrackProgress(int value) {
        this.value = value;
    }

}
