/*
 * Builds a GiftBannerMessage from tagged fields read through protoReader. decode satisfies b and
 * forwards to the private decodeGiftBanner, which fills a fresh message in one pass. Tag 1 gives
 * baseMessage through _CommonMessageData_ProtoDecoder, tag 2 gives image through
 * _ImageModel_ProtoDecoder, and tags 3 to 5 give scalar fields.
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

public final class GiftBannerMessageDecoder implements b {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(g protoReader) throws Exception {
        // When PatchProxy.proxy reports isSupported, its result is cast to GiftBannerMessage and
        // returned without any decoding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, quickRedirect, false, 35290);
        if (proxy.isSupported) {
            return (GiftBannerMessage) proxy.result;
        }
        return decodeGiftBanner(protoReader);
    }

    /**
     * Fields whose tags are absent keep their Java defaults (null or 0), and a repeated tag leaves
     * the last value read.
     */
    private static GiftBannerMessage decodeGiftBanner(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, quickRedirect, true, 35291);
        if (proxy.isSupported) {
            return (GiftBannerMessage) proxy.result;
        }
        GiftBannerMessage giftBannerMessage = new GiftBannerMessage();
        // Held across the loop and handed back to protoReader.a(long) once -1 has been returned,
        // just before the message is returned.
        long beginMessage = protoReader.a();
        int tag;
        do {
            tag = protoReader.b();
            switch (tag) {
                // -1 exits only the switch; the while test is what stops the loop.
                case -1:
                    break;
                case 1:
                    giftBannerMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 2:
                    giftBannerMessage.image = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 3:
                    // Tags 3 and 4 use ProtoReaderUtils.decodeInt32, while tag 5 uses
                    // ProtoReaderUtils.decodeString. Keep each field paired with its reader when
                    // renumbering.
                    giftBannerMessage.curRoundIndex = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 4:
                    giftBannerMessage.status = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 5:
                    giftBannerMessage.directorSchemaUrl = ProtoReaderUtils.decodeString(protoReader);
                    break;
                // Unlisted tags go to ProtoReaderUtils.skipUnknown and set no field.
                default:
                    ProtoReaderUtils.skipUnknown(protoReader);
                    break;
            }
        } while (tag != -1);
        protoReader.a(beginMessage);
        return giftBannerMessage;
    }
}
