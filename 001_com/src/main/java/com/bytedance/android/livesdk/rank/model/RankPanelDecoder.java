/*
 * Decodes a protobuf rank panel into a RankPanelResponse. Tag 1 appends to items and tag 2 sets
 * selfInfo, both through RankItemDecoder.decodeRankItem; every other tag is skipped until nextTag
 * gives -1.
 */
package com.bytedance.android.livesdk.rank.model;

import com.bytedance.android.tools.pbadapter.impl.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.impl.ProtoReader;
import com.bytedance.android.tools.pbadapter.impl.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class RankPanelDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        // Either patch check, instance first and then static, may return a ready response and
        // bypass decoding.
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 37129);
        if (proxy.isSupported) {
            return (RankPanelResponse) proxy.result;
        }
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect2, true, 37128);
        if (proxy2.isSupported) {
            return (RankPanelResponse) proxy2.result;
        }
        RankPanelResponse rankPanelResponse = new RankPanelResponse();
        // items is created up front, so an empty panel still yields an empty, non-null list.
        rankPanelResponse.items = new ArrayList<>();
        long token = protoReader.beginMessage();
        // Read fields by tag until the end of the message; unknown tags are skipped
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                protoReader.endMessage(token);
                return rankPanelResponse;
            } else if (tag == 1) {
                rankPanelResponse.items.add(RankItemDecoder.decodeRankItem(protoReader));
            } else if (tag != 2) {
                ProtoReaderUtils.skipUnknown(protoReader);
            } else {
                rankPanelResponse.selfInfo = RankItemDecoder.decodeRankItem(protoReader);
            }
        }
    }
}
