/*
 * Decodes a protobuf-encoded daily rank result into a DailyRankResult in one pass over its tags.
 * Ranked rows, seats and the anchorInfo, anchorRegionInfo and anchorShopInfo rows are each read
 * through RankItemDecoder.decodeRankItem; strings, booleans and 64-bit numbers use
 * ProtoReaderUtils. beginMessage returns a token that endMessage must get back once nextTag
 * reports -1, which closes this message before the result is returned.
 */
package com.bytedance.android.livesdk.rank.model;

import com.bytedance.android.tools.pbadapter.impl.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.impl.ProtoReader;
import com.bytedance.android.tools.pbadapter.impl.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class DailyRankResultDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        // An instance patch check and then a static one may each return a ready result. Decoding
        // starts only when neither is supported.
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 37126);
        if (proxy.isSupported) {
            return (DailyRankResult) proxy.result;
        }
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect2, true, 37127);
        if (proxy2.isSupported) {
            return (DailyRankResult) proxy2.result;
        }
        DailyRankResult dailyRankResult = new DailyRankResult();
        // Seats and ranks start as empty lists, so callers get non-null lists even when the
        // message carries no such entries.
        dailyRankResult.seats = new ArrayList<>();
        dailyRankResult.ranks = new ArrayList<>();
        long token = protoReader.beginMessage();
        // Read fields by tag until the end of the message; unknown tags are skipped
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        // Tags 1 and 3 append one decoded item per occurrence, keeping wire order.
                        // Every other tag assigns, so a repeated scalar or anchor tag keeps only
                        // its last value.
                        dailyRankResult.ranks.add(RankItemDecoder.decodeRankItem(protoReader));
                        break;
                    case 2:
                        dailyRankResult.anchorInfo = RankItemDecoder.decodeRankItem(protoReader);
                        break;
                    case 3:
                        dailyRankResult.seats.add(RankItemDecoder.decodeRankItem(protoReader));
                        break;
                    case 4:
                        dailyRankResult.chartsDescription = ProtoReaderUtils.readString(protoReader);
                        break;
                    case 5:
                        dailyRankResult.subtitle = ProtoReaderUtils.readString(protoReader);
                        break;
                    case 6:
                        dailyRankResult.title = ProtoReaderUtils.readString(protoReader);
                        break;
                    case 7:
                        // beginTime and deltaTime are read as 64-bit integers and stored
                        // unchanged; no unit conversion happens here.
                        dailyRankResult.beginTime = ProtoReaderUtils.readInt64(protoReader);
                        break;
                    case 8:
                        dailyRankResult.direction = ProtoReaderUtils.readString(protoReader);
                        break;
                    case 9:
                        dailyRankResult.regionName = ProtoReaderUtils.readString(protoReader);
                        break;
                    case 10:
                        // isHideEntrance is the only boolean read here; if tag 10 is absent it
                        // stays false.
                        dailyRankResult.isHideEntrance = ProtoReaderUtils.readBool(protoReader);
                        break;
                    case 11:
                        dailyRankResult.topImgUrl = ProtoReaderUtils.readString(protoReader);
                        break;
                    case 12:
                        dailyRankResult.deltaTime = ProtoReaderUtils.readInt64(protoReader);
                        break;
                    case 13:
                        dailyRankResult.lastHourDescription = ProtoReaderUtils.readString(protoReader);
                        break;
                    case 14:
                        dailyRankResult.rulesUrl = ProtoReaderUtils.readString(protoReader);
                        break;
                    case 15:
                        dailyRankResult.highlightContent = ProtoReaderUtils.readString(protoReader);
                        break;
                    case 16:
                        dailyRankResult.anchorRegionInfo = RankItemDecoder.decodeRankItem(protoReader);
                        break;
                    // Tag 17 and tags above 20 have no case, so they are skipped with skipUnknown,
                    // as is any other unlisted tag.
                    case 18:
                        dailyRankResult.currency = ProtoReaderUtils.readString(protoReader);
                        break;
                    case 19:
                        dailyRankResult.anchorShopInfo = RankItemDecoder.decodeRankItem(protoReader);
                        break;
                    case 20:
                        dailyRankResult.rulesUrlV2 = ProtoReaderUtils.readString(protoReader);
                        break;
                    default:
                        ProtoReaderUtils.skipUnknown(protoReader);
                        break;
                }
            } else {
                // Fields with no tag here, such as serverTime, isEmpty and isPlaceholder, keep
                // their defaults in the returned object.
                protoReader.endMessage(token);
                return dailyRankResult;
            }
        }
    }
}
