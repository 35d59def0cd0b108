package com.bytedance.android.livesdk.chatroom.event

class SendGiftErrorEvent(
    val throwable: Throwable?,
    runnable: Runnable?
) {
    // The runnable argument is not kept; this property is always null.
    val runnable: Runnable? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendGiftErrorEvent) return false
        // Since runnable is always null, two events are equal exactly when their throwables are
        // equal, and two null throwables match.
        return throwable == other.throwable && runnable == other.runnable
    }

    override fun hashCode(): Int {
        return (throwable?.hashCode() ?: 0) * 31 + (runnable?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SendGiftErrorEvent(throwable=$throwable, runnable=$runnable)"
    }
}
