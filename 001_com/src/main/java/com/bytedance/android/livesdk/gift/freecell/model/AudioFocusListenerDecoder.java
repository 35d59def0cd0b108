/*
 * Reads one AudioFocusListener message and returns an empty AudioFocusListener. beginMessage opens
 * the message, and its token goes back to endMessage. Every tag read in between is skipped,
 * whatever its number. decode only forwards to decodeStatic, so both paths give the same result.
 */
package com.bytedance.android.livesdk.gift.freecell.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a AudioFocusListener; its fields are skipped.
 */
public final class AudioFocusListenerDecoder implements ProtoAdapter<AudioFocusListener> {
    public static AudioFocusListener decodeStatic(ProtoReader reader) throws Exception {
        AudioFocusListener value = new AudioFocusListener();
        long token = reader.beginMessage();
        // The loop runs until nextTag returns -1; skipping each field leaves the reader at the
        // next tag.
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            ProtoReaderUtils.skipUnknown(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final AudioFocusListener decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}
