/*
 * Mutable int payload for the operation progress events the dialog observes.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

public final class OperationProgress {
    public int progress;

    public OperationProgress(int value) {
        progress = value;
    }

}
