/*
 * Decodes a whole gift list response from a protobuf reader. Field 1 goes to GiftsInfoDecoder.
 * Fields 2, 3 and 4 each append one gift, page or doodle template per occurrence, using their
 * generated decoders. Unlike the other decoders here, the decoding loop is inlined into decode,
 * which therefore consults PatchProxy twice.
 */
package com.bytedance.android.livesdk.gift.platform.core.response;

import com.bytedance.android.livesdk.gift.model._DoodleTemplate_ProtoDecoder;
import com.bytedance.android.livesdk.gift.model._GiftPage_ProtoDecoder;
import com.bytedance.android.livesdk.gift.model._Gift_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class GiftListResponseDecoder implements b {
    public static ChangeQuickRedirect patchRedirect;
    @Override
    public final Object decode(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 31511);
        if (proxy.isSupported) {
            return (GiftListResponse) proxy.result;
        }
        GiftListResponse giftListResponse;
        // The second check uses a null receiver and a different patch ID from the first. A patch
        // can therefore replace only the decoding, while the first check covers the whole method.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{protoReader}, null, patchRedirect, true, 31512);
        if (proxy2.isSupported) {
            giftListResponse = (GiftListResponse) proxy2.result;
        } else {
            giftListResponse = new GiftListResponse();
            // The three lists start empty rather than null, so callers can iterate them even when
            // the payload has none of fields 2 to 4; giftsInfo gets no such default.
            giftListResponse.doodleTemplates = new ArrayList<>();
            giftListResponse.pages = new ArrayList<>();
            giftListResponse.gifts = new ArrayList<>();
            long startToken = protoReader.a();
            while (true) {
                int tag = protoReader.b();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // If field 1 occurs twice, the later GiftsInfo replaces the earlier
                            // one rather than merging with it.
                            giftListResponse.giftsInfo = GiftsInfoDecoder.decodeGiftsInfo(protoReader);
                            break;
                        case 2:
                            giftListResponse.gifts.add(_Gift_ProtoDecoder.decodeStatic(protoReader));
                            break;
                        case 3:
                            giftListResponse.pages.add(_GiftPage_ProtoDecoder.decodeStatic(protoReader));
                            break;
                        case 4:
                            giftListResponse.doodleTemplates.add(_DoodleTemplate_ProtoDecoder.decodeStatic(protoReader));
                            break;
                        default:
                            ProtoReaderUtils.skipUnknown(protoReader);
                            break;
                    }
                } else {
                    protoReader.a(startToken);
                    break;
                }
            }
        }
        return giftListResponse;
    }
}
