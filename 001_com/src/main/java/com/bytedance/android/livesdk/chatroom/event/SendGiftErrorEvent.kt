package com.bytedance.android.livesdk.chatroom.event

class SendGiftErrorEvent(
    val throwable: Throwable?,
    runnable: Runnable?
) {
    // The runnable argument is kept so receivers can retry the send.
    val runnable: Runnable? = runnable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendGiftErrorEvent) return false
        // Two events are equal exactly when their throwables and runnables are
        // equal, and two nulls match.
        return throwable == other.throwable && runnable == other.runnable
    }

    override fun hashCode(): Int {
        return (throwable?.hashCode() ?: 0) * 31 + (runnable?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SendGiftErrorEvent(throwable=$throwable, runnable=$runnable)"
    }
}
