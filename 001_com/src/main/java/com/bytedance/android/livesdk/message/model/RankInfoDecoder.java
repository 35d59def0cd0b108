/*
 * Decodes a nested message into a RankInfo holding a rank type and a rank, both sent as int64 and
 * narrowed to int. Unknown tags are skipped. decode and decodeRankInfo each consult the patch
 * proxy before reading.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RankInfoDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public static RankInfo decodeRankInfo(ProtoReader reader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35232);
        if (proxy.isSupported) {
            return (RankInfo) proxy.result;
        }
        RankInfo rankInfo = new RankInfo();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                // At the end of the fields, the nested message is closed with the token from
                // beginMessage and then returned. Fields not seen keep the values of the new
                // instance.
                reader.endMessage(token);
                return rankInfo;
            } else if (tag == 1) {
                // The int cast keeps the low 32 bits, so a wire value of 4294967298 becomes 2. A
                // repeated tag overwrites the earlier value.
                rankInfo.rankType = (int) ProtoReaderUtils.decodeInt64(reader);
            } else if (tag != 2) {
                ProtoReaderUtils.skipUnknown(reader);
            } else {
                rankInfo.rank = (int) ProtoReaderUtils.decodeInt64(reader);
            }
        }
    }

    @Override // com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35233);
        return proxy.isSupported ? proxy.result : decodeRankInfo(protoReader);
    }
}
