package com.bytedance.android.live.liveinteract.api.data.model.message;

import com.bytedance.android.livesdk.message.model.BaseMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A link-mic interact message: the common header and its entries. No file gives the fields of an
 * entry, so an entry is kept without them.
 */
public class InteractMessage extends BaseMessage {
    public List<Entry> entries = new ArrayList<>();

    /** One entry of an interact message. */
    public static class Entry {
    }
}
