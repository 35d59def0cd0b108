package com.bytedance.android.livesdk.utils;

import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

/**
 * The message manager of the room that the room screen shows now (set as a room opens, cleared as
 * it closes); null while no room is open.
 */
public final class MessageManagerHolder {
    private static IMessageManager messageManager;

    private MessageManagerHolder() {
    }

    public static IMessageManager getMessageManager() {
        return messageManager;
    }

    public static void setMessageManager(IMessageManager manager) {
        messageManager = manager;
    }

    /** Clears the held manager if it is {@code manager} (a room that closes). */
    public static void clear(IMessageManager manager) {
        if (messageManager == manager) {
            messageManager = null;
        }
    }
}
