/*
 * Buffers chat text messages in one of two stores, chosen once by the constructor flag. One is a
 * MessageQueue ordered by TextMessageComparator; the other is a plain FIFO ArrayDeque. add sends
 * each message to whichever store was built.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import com.bytedance.android.livesdk.chatroom.messaging.MessageQueue;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayDeque;

public final class MessagePool<T extends BaseTextMessage2>
{
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Exactly one of sortedQueue and queue is created, depending on this flag. The other stays
     * null.
     */
    public final boolean sorted;
    public MessageQueue<T> sortedQueue;
    public ArrayDeque<T> queue;
    private final int capacity;
    
    public MessagePool(final boolean sorted, final int capacity) {
        this.sorted = sorted;
        this.capacity = 100;
        if (sorted) {
            this.sortedQueue = new MessageQueue<T>(this.capacity, new TextMessageComparator<T>(), false);
        }
        else {
            this.queue = new ArrayDeque<T>(this.capacity);
        }
    }
    
    public final void add(final T t) {
        if (PatchProxy.proxy(new Object[] { t }, this, MessagePool.quickRedirect, false, 23096).isSupported) {
            return;
        }
        // In sorted mode, any bound on size is left to MessageQueue. This method does no size
        // check of its own.
        if (this.sorted) {
            this.sortedQueue.add(t);
        }
        else if (this.queue.size() < this.capacity) {
            this.queue.add(t);
        }
    }
}
