package com.bytedance.android.livesdkapi.message;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Decodes a CommentConfig that carries only a text string under tag 1. All other tags are skipped.
 */
public final class _TextPieceHeart_ProtoDecoder implements ProtoAdapter<CommentConfig> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CommentConfig decodeStatic(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40744);
        if (result.isSupported) {
            return (CommentConfig) result.result;
        }
        // If tag 1 never appears, text keeps the constructor default.
        CommentConfig commentConfig = new CommentConfig();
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

    /**
     * Interface entry point that gives the same result as decodeStatic unless patched.
     */
    @Override
    public final CommentConfig decode(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40745);
        if (result.isSupported) {
            return (CommentConfig) result.result;
        }
        return decodeStatic(reader);
    }
}
