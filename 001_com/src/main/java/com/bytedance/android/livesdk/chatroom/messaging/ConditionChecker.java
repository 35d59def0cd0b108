package com.bytedance.android.livesdk.chatroom.messaging;

/** Holds the conditions that a room's handlers check before they act. */
public final class ConditionChecker {
    private ConditionChecker() {
    }

    public interface Condition {
        boolean check();
    }
}
