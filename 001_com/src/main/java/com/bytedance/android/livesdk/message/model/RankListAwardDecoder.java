/*
 * Decodes a nested message into a RankListAwardMessage, matching tags 1 to 5: common message data,
 * a gift asset id, an effect flag, a rank type and a rank. It follows the loop shared by these
 * decoders: beginMessage, read tags until -1, skip unknown ones, then endMessage. The static
 * method and the instance decode both check the patch proxy first.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RankListAwardDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public static RankListAwardMessage decodeRankListAwardMessage(ProtoReader reader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35235);
        if (proxy.isSupported) {
            return (RankListAwardMessage) proxy.result;
        }
        RankListAwardMessage rankListAwardMessage = new RankListAwardMessage();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                // Returning from inside the loop still calls endMessage with the token first,
                // keeping the reader's nesting balanced.
                reader.endMessage(token);
                return rankListAwardMessage;
            } else if (tag == 1) {
                rankListAwardMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (tag == 2) {
                // Tags 2, 4 and 5 are int64 on the wire and are cast to int, keeping only the low
                // 32 bits. For example, 4294967296 becomes 0.
                rankListAwardMessage.giftAssetId = (int) ProtoReaderUtils.decodeInt64(reader);
            } else if (tag == 3) {
                rankListAwardMessage.effectOpen = ProtoReaderUtils.decodeBool(reader);
            } else if (tag == 4) {
                rankListAwardMessage.rankType = (int) ProtoReaderUtils.decodeInt64(reader);
            } else if (tag != 5) {
                ProtoReaderUtils.skipUnknown(reader);
            } else {
                rankListAwardMessage.rank = (int) ProtoReaderUtils.decodeInt64(reader);
            }
        }
    }

    @Override // com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35234);
        return proxy.isSupported ? proxy.result : decodeRankListAwardMessage(protoReader);
    }
}
