/*
 * Reads a TextPieceGift, storing an int64 gift id and delegating the nested pattern to
 * _PatternRef_ProtoDecoder.decodeStatic on the same reader. Both methods let PatchProxy answer
 * first, and decode otherwise runs decodeStatic.
 */
package com.bytedance.android.livesdkapi.message;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Decodes a TextPieceGift: giftId int64 (tag 1) and a nested BattleScorePair pattern (tag 2)
 * via _PatternRef_ProtoDecoder.
 */
public final class _TextPieceGift_ProtoDecoder implements ProtoAdapter<TextPieceGift> {
    /**
     * Static redirect handle for the PatchProxy.proxy calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TextPieceGift decodeStatic(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40742);
        if (result.isSupported) {
            return (TextPieceGift) result.result;
        }
        TextPieceGift channelInfoInRoom = new TextPieceGift();
        long beginMessage = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            // Tests run in order: -1 ends the loop, 1 is the id, anything other than 2 is skipped,
            // and the last branch is left for tag 2.
            if (nextTag == -1) {
                break;
            } else if (nextTag == 1) {
                channelInfoInRoom.giftId = ProtoReaderUtils.readInt64(reader);
            } else if (nextTag != 2) {
                ProtoReaderUtils.skipField(reader);
            } else {
                // The nested decoder's own PatchProxy check still applies here, since its
                // decodeStatic is called directly rather than through an adapter instance. A
                // repeated tag 2 replaces the earlier pattern.
                channelInfoInRoom.pattern = _PatternRef_ProtoDecoder.decodeStatic(reader);
            }
        }
        reader.endMessage(beginMessage);
        return channelInfoInRoom;
    }

    @Override
    public final TextPieceGift decode(ProtoReader reader) throws Exception {
        // Instance path; after the patch check it reuses decodeStatic.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40743);
        if (result.isSupported) {
            return (TextPieceGift) result.result;
        }
        return decodeStatic(reader);
    }
}
