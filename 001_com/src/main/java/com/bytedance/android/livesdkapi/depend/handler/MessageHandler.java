package com.bytedance.android.livesdkapi.depend.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A main-thread handler that hands each message to its callback (a dialog, view or presenter). */
public class MessageHandler extends Handler {
    private final Callback callback;

    public MessageHandler(Callback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    /** Its implementers name its one method handleMessage or handleMsg (GameInvitePresenter): one hands on to the other. */
    public interface Callback {
        default void handleMessage(Message msg) {
            handleMsg(msg);
        }

        default void handleMsg(Message msg) {
        }
    }

    /** The callback under the name the effect game's view gives it (it handles the game's messages). */
    public interface ToolbarEventListener extends Callback {
    }
}
