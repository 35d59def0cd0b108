/*
 * A room message holding a list of BtMessage.Item entries, which ListItemDecoder produces by
 * skipping every field of each entry.
 */
package com.bytedance.android.livesdk.message.model;

import java.util.List;

public class ListMessage extends BaseMessage {
    public List<BtMessage.Item> items;
}
