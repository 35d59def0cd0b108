package com.bytedance.android.livesdkapi.depend.message;

import android.os.Message;

/**
 * A main-thread handler ({@link com.bytedance.android.livesdkapi.depend.handler.MessageHandler})
 * that hands each message to a listener's {@code onMessage}.
 */
public class MessageHandler extends com.bytedance.android.livesdkapi.depend.handler.MessageHandler {
    public MessageHandler(ToolbarEventListener listener) {
        super(new Callback() {
            @Override
            public void handleMessage(Message message) {
                listener.onMessage(message);
            }
        });
    }

    /** Told of each message the handler gets. */
    public interface ToolbarEventListener {
        void onMessage(Message message);
    }

    /** The listener under the name forwarders give it. */
    public interface MessageListener extends ToolbarEventListener {
    }
}
