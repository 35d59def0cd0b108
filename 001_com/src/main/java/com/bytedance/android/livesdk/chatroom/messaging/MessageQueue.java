package com.bytedance.android.livesdk.chatroom.messaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A queue of at most {@code capacity} messages kept in the order of its comparator (the text
 * message pool's sorted store). When full, a new message is dropped, or, with
 * {@code replaceFirst}, takes the place of the first one.
 */
public class MessageQueue<T> {
    private final int capacity;
    private final Comparator<T> comparator;
    private final boolean replaceFirst;
    private final List<T> items = new ArrayList<>();

    public MessageQueue(int capacity, Comparator<T> comparator, boolean replaceFirst) {
        this.capacity = capacity;
        this.comparator = comparator;
        this.replaceFirst = replaceFirst;
    }

    /** Puts {@code item} in its place; false when the queue was full and it was dropped. */
    public synchronized boolean add(T item) {
        if (items.size() >= capacity) {
            if (!replaceFirst || items.isEmpty()) {
                return false;
            }
            items.remove(0);
        }
        int index = Collections.binarySearch(items, item, comparator);
        items.add(index < 0 ? -index - 1 : index, item);
        return true;
    }
}
