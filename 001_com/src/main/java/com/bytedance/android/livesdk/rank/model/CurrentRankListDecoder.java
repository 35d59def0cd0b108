/*
 * Decodes a protobuf-encoded current rank list into a CurrentRankListResponse by walking the
 * message's tags once. Rank rows, seats and the selfInfo row are each decoded through
 * RankItemDecoder.decodeRankItem, while the scalar fields use ProtoReaderUtils readers.
 * beginMessage returns a token that is handed back to endMessage when nextTag gives -1, which
 * closes the message before the response is returned.
 */
package com.bytedance.android.livesdk.rank.model;

import com.bytedance.android.tools.pbadapter.impl.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.impl.ProtoReader;
import com.bytedance.android.tools.pbadapter.impl.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class CurrentRankListDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        // Two PatchProxy checks come first, one bound to this instance and one static. When either
        // reports isSupported, its result is returned and nothing is read from the reader.
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 37124);
        if (proxy.isSupported) {
            return (CurrentRankListResponse) proxy.result;
        }
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect2, true, 37125);
        if (proxy2.isSupported) {
            return (CurrentRankListResponse) proxy2.result;
        }
        CurrentRankListResponse currentRankListResponse = new CurrentRankListResponse();
        // Both lists are created before reading, so an answer with no rank or seat entries still
        // yields empty, non-null lists.
        currentRankListResponse.ranks = new ArrayList<>();
        currentRankListResponse.seats = new ArrayList<>();
        long token = protoReader.beginMessage();
        // Read fields by tag until the end of the message; unknown tags are skipped
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        // Tags 1 and 2 are repeated fields: each occurrence appends one item, so
                        // list order follows wire order. Tag 3 and the scalar tags assign instead,
                        // so if such a tag repeats, only the last value seen is kept.
                        currentRankListResponse.ranks.add(RankItemDecoder.decodeRankItem(protoReader));
                        break;
                    case 2:
                        currentRankListResponse.seats.add(RankItemDecoder.decodeRankItem(protoReader));
                        break;
                    case 3:
                        currentRankListResponse.selfInfo = RankItemDecoder.decodeRankItem(protoReader);
                        break;
                    case 4:
                        currentRankListResponse.hasMore = ProtoReaderUtils.readBool(protoReader);
                        break;
                    case 5:
                        currentRankListResponse.musicWave = ProtoReaderUtils.readString(protoReader);
                        break;
                    case 6:
                        currentRankListResponse.total = ProtoReaderUtils.readInt64(protoReader);
                        break;
                    case 7:
                        currentRankListResponse.currency = ProtoReaderUtils.readString(protoReader);
                        break;
                    // Tag 8 has no case, so like any other unlisted tag it goes to skipUnknown.
                    case 9:
                        currentRankListResponse.rulesUrl = ProtoReaderUtils.readString(protoReader);
                        break;
                    default:
                        ProtoReaderUtils.skipUnknown(protoReader);
                        break;
                }
            } else {
                protoReader.endMessage(token);
                return currentRankListResponse;
            }
        }
    }
}
