/*
 * Decodes a list of rank entries, where each occurrence of tag 1 is one entry decoded by
 * RankEntryDecoder and appended in stream order; other tags are skipped. RankListMessageDecoder
 * uses the public static worker both for plain lists and for the values of its keyed map.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class RankEntryListDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RankListMessage.RankEntryList decodeRankEntryList(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 35139);
        if (proxy.isSupported) {
            return (RankListMessage.RankEntryList) proxy.result;
        }
        RankListMessage.RankEntryList rankEntryList = new RankListMessage.RankEntryList();
        // The list is created up front, so a list with no entries comes back empty, not null.
        rankEntryList.entries = new ArrayList();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag != 1) {
                    ProtoReaderUtils.skipField(protoReader);
                } else {
                    // Entries keep wire order: if entry A arrives before entry B, A ends up at
                    // index 0 and B at index 1.
                    rankEntryList.entries.add(RankEntryDecoder.decodeRankEntry(protoReader));
                }
            } else {
                protoReader.endMessage(token);
                return rankEntryList;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35138);
        if (proxy.isSupported) {
            return (RankListMessage.RankEntryList) proxy.result;
        }
        return decodeRankEntryList(protoReader);
    }
}
