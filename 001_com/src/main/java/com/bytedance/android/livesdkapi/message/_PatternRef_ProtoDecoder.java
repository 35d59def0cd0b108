/*
 * Reads a PatternRef from the reader into a new object. Each method first checks PatchProxy for a
 * patched result, and decode otherwise routes to decodeStatic. _TextPieceGift_ProtoDecoder calls
 * decodeStatic directly for its nested pattern.
 */
package com.bytedance.android.livesdkapi.message;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Decodes a PatternRef with string fields first (tag 1) and second (tag 2). Other tags are
 * skipped.
 */
public final class _PatternRef_ProtoDecoder implements ProtoAdapter<PatternRef> {
    /**
     * Static redirect handle shared by both methods' PatchProxy.proxy calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PatternRef decodeStatic(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40732);
        if (result.isSupported) {
            return (PatternRef) result.result;
        }
        PatternRef battleScorePair = new PatternRef();
        long beginMessage = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            // The chain tests -1 first, then tag 1, then treats everything except 2 as unknown, so
            // the final else runs only for tag 2.
            if (nextTag == -1) {
                break;
            } else if (nextTag == 1) {
                // If tag 1 appears twice the later string wins, and the same holds for tag 2.
                battleScorePair.first = ProtoReaderUtils.readString(reader);
            } else if (nextTag != 2) {
                ProtoReaderUtils.skipField(reader);
            } else {
                battleScorePair.second = ProtoReaderUtils.readString(reader);
            }
        }
        reader.endMessage(beginMessage);
        return battleScorePair;
    }

    @Override
    public final PatternRef decode(ProtoReader reader) throws Exception {
        // After the patch check this defers to decodeStatic, so both entry points share one loop.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40733);
        if (result.isSupported) {
            return (PatternRef) result.result;
        }
        return decodeStatic(reader);
    }
}
