/*
 * Builds a GameGiftItem from one proto message, reading no fields: every tag's value goes to
 * skipUnknown, so the result is always a fresh, empty object. The static method serves callers
 * that hold only the reader, and decode serves callers that hold the adapter.
 */
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a GameGiftItem; its fields are skipped.
 */
public final class GameGiftItemDecoder implements ProtoAdapter<GameGiftItem> {
    public static GameGiftItem decodeGameGiftItem(ProtoReader reader) throws Exception {
        GameGiftItem value = new GameGiftItem();
        long token = reader.beginMessage();
        // The loop stops when nextTag returns -1. Only then is endMessage given the token from
        // beginMessage.
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            ProtoReaderUtils.skipUnknown(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final GameGiftItem decode(ProtoReader reader) throws Exception {
        return decodeGameGiftItem(reader);
    }
}
