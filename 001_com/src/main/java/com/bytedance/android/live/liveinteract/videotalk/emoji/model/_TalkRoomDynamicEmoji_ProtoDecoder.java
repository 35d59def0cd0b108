/*
 * Builds a DynamicEmoji from a protobuf stream by reading tagged fields in a loop until nextTag
 * returns -1. Tags 1 to 7 map onto the model's fields, and any other tag is skipped. decode
 * delegates to decodeStatic, and the nested image fields are read the same way through
 * _ImageModel_ProtoDecoder.decodeStatic. Fields absent from the stream keep the constructor's
 * defaults, such as the NormalEmoji type and 1000 ms durations.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _TalkRoomDynamicEmoji_ProtoDecoder implements ProtoAdapter<DynamicEmoji> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final DynamicEmoji decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 13887);
        if (result.isSupported) {
            return (DynamicEmoji) result.result;
        } else {
            return decodeStatic(protoReader);
        }
    }

    public static DynamicEmoji decodeStatic(ProtoReader reader) throws Exception {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 13886);
        if (result.isSupported) {
            return (DynamicEmoji) result.result;
        }

        DynamicEmoji dynamicEmoji = new DynamicEmoji();
        // The value from beginMessage is handed back to endMessage once the loop ends, bracketing
        // exactly this one message.
        final long ts = reader.beginMessage();

        while (true) {
            int nextTag = reader.nextTag();
            // -1 means no further fields remain for this message.
            if (nextTag == -1) {
                break;
            }
            // A repeated tag overwrites the earlier value; for example, two tag-6 fields leave the
            // second duration in place.
            switch (nextTag) {
                case 1:
                    dynamicEmoji.emojiId = ProtoReaderUtils.readLong(reader);
                    break;
                case 2:
                    dynamicEmoji.isRandom = ProtoReaderUtils.readBool(reader);
                    break;
                case 3:
                    // Nested ImageModel messages are decoded by their own decoder from the same
                    // reader.
                    dynamicEmoji.emojiImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 4:
                    dynamicEmoji.emojiDynamicImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 5:
                    dynamicEmoji.emojiName = ProtoReaderUtils.readString(reader);
                    break;
                case 6:
                    // Stored raw, so a decoded 0 or 500 is only raised to 1000 when read through
                    // getAnimationDurationMs.
                    dynamicEmoji.animationDurationMs = ProtoReaderUtils.readLong(reader);
                    break;
                case 7:
                    dynamicEmoji.resultDurationMs = ProtoReaderUtils.readLong(reader);
                    break;
                default:
                    // Unknown tags are skipped, so messages carrying extra fields still decode.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }

        reader.endMessage(ts);
        return dynamicEmoji;
    }
}
