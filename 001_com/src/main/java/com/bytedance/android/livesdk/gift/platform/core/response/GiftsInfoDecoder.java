/*
 * Decodes a GiftsInfo from a protobuf reader by dispatching each field number to a scalar read, a
 * nested decoder or a list append. GiftListResponseDecoder calls the static decodeGiftsInfo for
 * its field 1. decodeGiftsInfo in turn calls GiftGroupInfoDecoder, ComboInfoDecoder and the free
 * cell, game item and image decoders for nested records. The instance decode forwards to the
 * static method.
 */
package com.bytedance.android.livesdk.gift.platform.core.response;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdk.gift.freecell.model.FreeCellItemDecoder;
import com.bytedance.android.livesdk.gift.model.GameGiftItemDecoder;
import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class GiftsInfoDecoder implements b {
    public static ChangeQuickRedirect patchRedirect;
    public static GiftsInfo decodeGiftsInfo(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, patchRedirect, true, 31513);
        if (proxy.isSupported) {
            return (GiftsInfo) proxy.result;
        }
        GiftsInfo giftsInfo = new GiftsInfo();
        // All eight lists are created up front. On the normal path none is null after decoding,
        // even when its field never appears; only giftEntranceIcon and giftWords can stay null.
        giftsInfo.vipGiftIds = new ArrayList<>();
        giftsInfo.giftGroupInfos = new ArrayList<>();
        giftsInfo.freeCellItems = new ArrayList<>();
        giftsInfo.nobleGiftIds = new ArrayList<>();
        giftsInfo.fansclubGiftIds = new ArrayList<>();
        giftsInfo.giftComboInfos = new ArrayList<>();
        giftsInfo.honorGiftIds = new ArrayList<>();
        giftsInfo.gameGiftItems = new ArrayList<>();
        long startToken = protoReader.a();
        while (true) {
            int tag = protoReader.b();
            if (tag != -1) {
                // Field numbers don't follow declaration order: 1 is newGiftId, 3 is speedyGiftId,
                // 4 is giftWords and 11 is the entrance icon. Field 10 has no case, so it is
                // skipped like any unknown field.
                switch (tag) {
                    case 1:
                        // Scalar fields overwrite, so with two field 1 entries the last wins; with
                        // none, newGiftId keeps its -1 default.
                        giftsInfo.newGiftId = ProtoReaderUtils.decodeInt64(protoReader);
                        break;
                    case 2:
                        // Repeated ID fields append one boxed Long per occurrence in input order:
                        // two field 2 entries of 5 and 7 yield fansclubGiftIds [5, 7].
                        giftsInfo.fansclubGiftIds.add(Long.valueOf(ProtoReaderUtils.decodeInt64(protoReader)));
                        break;
                    case 3:
                        giftsInfo.speedyGiftId = ProtoReaderUtils.decodeInt64(protoReader);
                        break;
                    case 4:
                        giftsInfo.giftWords = ProtoReaderUtils.decodeString(protoReader);
                        break;
                    case 5:
                        giftsInfo.giftGroupInfos.add(GiftGroupInfoDecoder.decodeGiftGroupInfo(protoReader));
                        break;
                    case 6:
                        giftsInfo.freeCellItems.add(FreeCellItemDecoder.decodeFreeCellItem(protoReader));
                        break;
                    case 7:
                        giftsInfo.honorGiftIds.add(Long.valueOf(ProtoReaderUtils.decodeInt64(protoReader)));
                        break;
                    case 8:
                        giftsInfo.gameGiftItems.add(GameGiftItemDecoder.decodeGameGiftItem(protoReader));
                        break;
                    case 9:
                        giftsInfo.nobleGiftIds.add(Long.valueOf(ProtoReaderUtils.decodeInt64(protoReader)));
                        break;
                    case 11:
                        giftsInfo.giftEntranceIcon = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                        break;
                    case 12:
                        giftsInfo.vipGiftIds.add(Long.valueOf(ProtoReaderUtils.decodeInt64(protoReader)));
                        break;
                    case 13:
                        // Each field 13 occurrence decodes a full ComboInfo, so combos arrive in
                        // input order with no merging by count.
                        giftsInfo.giftComboInfos.add(ComboInfoDecoder.decodeComboInfo(protoReader));
                        break;
                    default:
                        ProtoReaderUtils.skipUnknown(protoReader);
                        break;
                }
            } else {
                protoReader.a(startToken);
                return giftsInfo;
            }
        }
    }

    @Override
    public final Object decode(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 31514);
        if (proxy.isSupported) {
            return (GiftsInfo) proxy.result;
        }
        return decodeGiftsInfo(protoReader);
    }
}
