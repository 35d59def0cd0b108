package com.bytedance.android.livesdk.chatroom.messaging;

import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * Messages kept in the comparator's order, at most {@code capacity} of them: once full, a new
 * message pushes out the lowest-ordered one, or is refused where {@code keepFirst} is set.
 */
public class MessageQueue<T> {
    private final int capacity;
    private final boolean keepFirst;
    private final PriorityQueue<T> items;

    public MessageQueue(int capacity, Comparator<? super T> comparator, boolean keepFirst) {
        this.capacity = capacity;
        this.keepFirst = keepFirst;
        this.items = new PriorityQueue<>(Math.max(1, capacity), comparator);
    }

    public synchronized void add(T item) {
        if (items.size() >= capacity) {
            if (keepFirst) {
                return;
            }
            items.poll();
        }
        items.add(item);
    }
}
