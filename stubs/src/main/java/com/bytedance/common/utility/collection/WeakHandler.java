// Stands in for WeakHandler of the common utility library (com.bytedance.common.utility), which no
// registry serves: a Handler that holds its IHandler weakly, so that a pending message does not
// keep it alive.
package com.bytedance.common.utility.collection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> handler;

    /** On the looper of the calling thread. */
    public WeakHandler(IHandler handler) {
        this.handler = new WeakReference<>(handler);
    }

    public WeakHandler(Looper looper, IHandler handler) {
        super(looper);
        this.handler = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler target = handler.get();
        if (target != null && msg != null) {
            target.handleMsg(msg);
        }
    }
}
