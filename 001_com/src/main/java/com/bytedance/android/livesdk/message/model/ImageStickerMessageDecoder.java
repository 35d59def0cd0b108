/*
 * Decodes an ImageStickerMessage from tagged fields read via protoReader. decode is the b entry
 * and forwards to decodeSticker, which returns a new message on each call. Tag 1 goes through
 * _CommonMessageData_ProtoDecoder into baseMessage, tag 5 goes through _ImageModel_ProtoDecoder
 * into image, and tags 2 to 4 fill sendTime, stickerId and duration.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImageStickerMessageDecoder implements b {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(g protoReader) throws Exception {
        // A supported PatchProxy.proxy result short-circuits this method, and decodeSticker
        // repeats the same check on its own static path.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, quickRedirect, false, 35289);
        if (proxy.isSupported) {
            return (ImageStickerMessage) proxy.result;
        }
        return decodeSticker(protoReader);
    }

    /**
     * Reads tags until -1, and a repeated tag keeps its last value. Tags 2, 3 and 4 are all read
     * with ProtoReaderUtils.decodeInt64.
     */
    private static ImageStickerMessage decodeSticker(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, quickRedirect, true, 35288);
        if (proxy.isSupported) {
            return (ImageStickerMessage) proxy.result;
        }
        // The message starts empty, so absent tags leave null in the nested fields and 0 in the
        // long fields.
        ImageStickerMessage imageStickerMessage = new ImageStickerMessage();
        // The value from protoReader.a() is kept and passed to protoReader.a(long) after the loop.
        // The order is a(), then the tag loop, then a(long).
        long beginMessage = protoReader.a();
        int tag;
        do {
            tag = protoReader.b();
            switch (tag) {
                // Breaking here leaves only the switch; the do-while condition is what stops the
                // loop on -1.
                case -1:
                    break;
                case 1:
                    imageStickerMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 2:
                    imageStickerMessage.sendTime = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 3:
                    imageStickerMessage.stickerId = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 4:
                    imageStickerMessage.duration = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 5:
                    imageStickerMessage.image = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                // Tags other than 1 to 5 go to ProtoReaderUtils.skipUnknown and leave nothing on the
                // message.
                default:
                    ProtoReaderUtils.skipUnknown(protoReader);
                    break;
            }
        } while (tag != -1);
        protoReader.a(beginMessage);
        return imageStickerMessage;
    }
}
