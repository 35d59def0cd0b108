package com.bytedance.android.livesdkapi.message;

import java.util.concurrent.atomic.AtomicLong;

/** Makes the common header of a message that the SDK itself inserts into a room's message stream. */
public final class MessageDataFactory {
    /** Local messages count down from -1, so their ids never meet the server's. */
    private static final AtomicLong localIds = new AtomicLong();

    private MessageDataFactory() {
    }

    public static CommonMessageData create(long roomId, boolean isBroadcast) {
        CommonMessageData data = new CommonMessageData();
        data.roomId = roomId;
        data.isBroadcast = isBroadcast;
        data.messageId = localIds.decrementAndGet();
        return data;
    }
}
