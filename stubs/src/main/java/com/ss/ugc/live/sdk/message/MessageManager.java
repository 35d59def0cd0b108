// Stands in for the live message SDK's message manager (com.ss.ugc.live.sdk.message), which no
// registry serves. There is no message server: the room's decoded messages are handed in with
// insertMessage. Once started, each message goes, in order and on the main thread, to the listeners
// of its type; before the start (and after a stop) they wait in the queue.
package com.ss.ugc.live.sdk.message;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class MessageManager implements IMessageManager {
    private final long roomId;
    private final SparseArray<List<OnMessageListener>> listeners = new SparseArray<>();
    private final Deque<IMessage> queue = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable drain = this::drain;
    private boolean started;
    private boolean released;

    public MessageManager(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomId() {
        return roomId;
    }

    @Override
    public synchronized void addMessageListener(int intType, OnMessageListener listener) {
        if (listener == null || released) {
            return;
        }
        List<OnMessageListener> list = listeners.get(intType);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(intType, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public synchronized void removeMessageListener(OnMessageListener listener) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.valueAt(i).remove(listener);
        }
    }

    @Override
    public synchronized void removeMessageListener(int intType, OnMessageListener listener) {
        List<OnMessageListener> list = listeners.get(intType);
        if (list != null) {
            list.remove(listener);
        }
    }

    @Override
    public void insertMessage(IMessage message) {
        insertMessage(message, false);
    }

    @Override
    public void insertMessage(IMessage message, boolean immediately) {
        if (message == null) {
            return;
        }
        synchronized (this) {
            if (released) {
                return;
            }
            if (immediately) {
                queue.addFirst(message);
            } else {
                queue.addLast(message);
            }
        }
        schedule();
    }

    @Override
    public void startMessage() {
        synchronized (this) {
            if (released) {
                return;
            }
            started = true;
        }
        schedule();
    }

    @Override
    public synchronized void stopMessage(boolean clearQueue) {
        started = false;
        if (clearQueue) {
            queue.clear();
        }
    }

    @Override
    public synchronized void release() {
        released = true;
        started = false;
        queue.clear();
        listeners.clear();
        handler.removeCallbacks(drain);
    }

    private void schedule() {
        synchronized (this) {
            if (!started || queue.isEmpty()) {
                return;
            }
        }
        handler.removeCallbacks(drain);
        handler.post(drain);
    }

    private void drain() {
        while (true) {
            IMessage message;
            List<OnMessageListener> targets;
            synchronized (this) {
                if (!started || queue.isEmpty()) {
                    return;
                }
                message = queue.pollFirst();
                List<OnMessageListener> list = listeners.get(message.getIntType());
                targets = list == null ? null : new ArrayList<>(list);
            }
            if (targets != null) {
                for (OnMessageListener listener : targets) {
                    listener.onMessage(message);
                }
            }
        }
    }
}
