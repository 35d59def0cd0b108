/*
 * Reads the two strings of a TextPiecePatternRef, patternId from tag 1 and patternName from tag 2,
 * and skips every other tag until nextTag returns -1. Each method first lets PatchProxy return a
 * patched result, and decode otherwise calls decodeStatic.
 */
package com.bytedance.android.livesdkapi.message;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Implements ProtoAdapter; its decode and the static decodeStatic share one loop.
 */
public final class _TextPiecePatternRef_ProtoDecoder implements ProtoAdapter<TextPiecePatternRef> {
    /**
     * Static redirect handle used by the PatchProxy.proxy calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TextPiecePatternRef decodeStatic(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40749);
        if (result.isSupported) {
            return (TextPiecePatternRef) result.result;
        }
        TextPiecePatternRef textPiecePatternRef = new TextPiecePatternRef();
        long beginMessage = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                break;
            } else if (nextTag == 1) {
                textPiecePatternRef.patternId = ProtoReaderUtils.readString(reader);
            } else if (nextTag != 2) {
                ProtoReaderUtils.skipField(reader);
            } else {
                textPiecePatternRef.patternName = ProtoReaderUtils.readString(reader);
            }
        }
        reader.endMessage(beginMessage);
        return textPiecePatternRef;
    }

    @Override
    public final TextPiecePatternRef decode(ProtoReader reader) throws Exception {
        // Instance entry point; it uses decodeStatic when no patch handles the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40748);
        if (result.isSupported) {
            return (TextPiecePatternRef) result.result;
        }
        return decodeStatic(reader);
    }
}
