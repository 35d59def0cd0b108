/*
 * Builds a TextPieceHeart from the reader by keeping only tag 1; decode forwards to decodeStatic
 * once PatchProxy declines the call. The loop runs until nextTag returns -1, then endMessage
 * closes the message with the value beginMessage returned.
 */
package com.bytedance.android.livesdkapi.message;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Decodes a TextPieceHeart that carries only a text string under tag 1. All other tags are skipped.
 */
public final class _TextPieceHeart_ProtoDecoder implements ProtoAdapter<TextPieceHeart> {
    /**
     * Static redirect handle shared by both PatchProxy.proxy calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TextPieceHeart decodeStatic(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40744);
        if (result.isSupported) {
            return (TextPieceHeart) result.result;
        }
        TextPieceHeart commentConfig = new TextPieceHeart();
        long beginMessage = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                break;
            } else if (nextTag != 1) {
                ProtoReaderUtils.skipField(reader);
            } else {
                commentConfig.text = ProtoReaderUtils.readString(reader);
            }
        }
        reader.endMessage(beginMessage);
        return commentConfig;
    }

    @Override
    public final TextPieceHeart decode(ProtoReader reader) throws Exception {
        // ProtoAdapter entry point; it runs decodeStatic unless a patch returns first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40745);
        if (result.isSupported) {
            return (TextPieceHeart) result.result;
        }
        return decodeStatic(reader);
    }
}
