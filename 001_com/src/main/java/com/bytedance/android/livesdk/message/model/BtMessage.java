package com.bytedance.android.livesdk.message.model;

import java.util.List;

public class BtMessage extends BaseMessage {
    public List<BtMessage.Item> items;

    /** One entry of the list; ListItemDecoder reads it. */
    public static class Item {
    }
}
