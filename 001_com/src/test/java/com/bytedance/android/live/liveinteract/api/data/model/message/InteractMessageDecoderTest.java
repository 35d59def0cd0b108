package com.bytedance.android.live.liveinteract.api.data.model.message;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import org.junit.Test;


/** A link-mic interact message off the wire: its header, each entry, other tags skipped. */
public class InteractMessageDecoderTest {
    @Test
    public void readsTheHeaderAndEveryEntry() throws Exception {
        byte[] bytes = {
            0x0a, 0x03, 0x18, (byte) 0xac, 0x02, // tag 1: header {messageId (tag 3) = 300}
            0x12, 0x02, 0x08, 0x01,              // tag 2: an entry with a field no file names
            0x28, 0x07,                          // tag 5: unknown, skipped
            0x12, 0x00,                          // tag 2: an empty entry
        };
        InteractMessage message = (InteractMessage) new InteractMessageDecoder().decode(new ProtoReader(bytes));
        assertEquals(300L, message.baseMessage.messageId);
        assertEquals(2, message.entries.size());
    }
}
