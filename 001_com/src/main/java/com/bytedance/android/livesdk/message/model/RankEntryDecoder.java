/*
 * Decodes one rank entry: tag 1 is the user id, tag 2 the rank, tag 3 the score as a string, tag 4
 * the avatar image, and any other tag is skipped. The nested tests are written as a chain of
 * not-equal checks, but each picks exactly one field per tag. RankEntryListDecoder calls the
 * public static worker for each entry, while decode serves the ProtoAdapter interface after its
 * hook check.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RankEntryDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RankListMessage.RankEntryList.RankEntry decodeRankEntry(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 35141);
        if (proxy.isSupported) {
            return (RankListMessage.RankEntryList.RankEntry) proxy.result;
        }
        RankListMessage.RankEntryList.RankEntry rankEntry = new RankListMessage.RankEntryList.RankEntry();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            if (tag != 4) {
                                ProtoReaderUtils.skipField(protoReader);
                            } else {
                                rankEntry.avatar = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                            }
                        } else {
                            // The score arrives as a string, not a number, and is stored exactly
                            // as read.
                            rankEntry.score = ProtoReaderUtils.readString(protoReader);
                        }
                    } else {
                        // The rank is read as a long and narrowed to int, which keeps only its low
                        // 32 bits; a value of 3 stays 3.
                        rankEntry.rank = (int) ProtoReaderUtils.readLong(protoReader);
                    }
                } else {
                    rankEntry.userId = ProtoReaderUtils.readLong(protoReader);
                }
            } else {
                protoReader.endMessage(token);
                return rankEntry;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35140);
        if (proxy.isSupported) {
            return (RankListMessage.RankEntryList.RankEntry) proxy.result;
        }
        return decodeRankEntry(protoReader);
    }
}
