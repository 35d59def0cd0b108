/*
 * Decodes a TextPieceImage whose only read field is a nested image under tag 1, which is passed to
 * _ImageModel_ProtoDecoder.decodeStatic on the same reader. decode and decodeStatic each consult
 * PatchProxy first, and decode then calls decodeStatic.
 */
package com.bytedance.android.livesdkapi.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Implements ProtoAdapter for TextPieceImage, so callers holding the interface reach the same loop
 * as callers of decodeStatic.
 */
public final class _TextPieceImage_ProtoDecoder implements ProtoAdapter<TextPieceImage> {
    /**
     * Static redirect handle passed to both PatchProxy.proxy calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TextPieceImage decodeStatic(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40746);
        if (result.isSupported) {
            return (TextPieceImage) result.result;
        }
        TextPieceImage textPieceImage = new TextPieceImage();
        long beginMessage = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                break;
            } else if (nextTag != 1) {
                ProtoReaderUtils.skipField(reader);
            } else {
                textPieceImage.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
            }
        }
        reader.endMessage(beginMessage);
        return textPieceImage;
    }

    @Override
    public final TextPieceImage decode(ProtoReader reader) throws Exception {
        // After the patch check this instance method defers to decodeStatic.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40747);
        if (result.isSupported) {
            return (TextPieceImage) result.result;
        }
        return decodeStatic(reader);
    }
}
