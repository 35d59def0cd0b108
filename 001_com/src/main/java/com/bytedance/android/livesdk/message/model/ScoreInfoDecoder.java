/*
 * Decodes a MapMessage2.ScoreInfo from tagged fields read via protoReader. decodeScore is public
 * and static so that MapMessageDecoder3 can call it for its tag 4. decode is the b entry and
 * forwards to it.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.a.b;
import com.bytedance.android.tools.pbadapter.a.g;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ScoreInfoDecoder implements b {
    public static ChangeQuickRedirect quickRedirect;

    public static MapMessage2.ScoreInfo decodeScore(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, quickRedirect, true, 35284);
        if (proxy.isSupported) {
            return (MapMessage2.ScoreInfo) proxy.result;
        }
        // Absent tags leave score null and rank 0, and a repeated tag keeps its last value.
        MapMessage2.ScoreInfo scoreInfo = new MapMessage2.ScoreInfo();
        long beginMessage = protoReader.a();
        int tag;
        do {
            tag = protoReader.b();
            switch (tag) {
                case -1:
                    break;
                case 1:
                    // score is read as a string, not as a number.
                    scoreInfo.score = ProtoReaderUtils.decodeString(protoReader);
                    break;
                case 2:
                    // The 64-bit value is narrowed to int, which keeps the low 32 bits: 4294967297
                    // becomes 1 and 2147483648 becomes -2147483648.
                    scoreInfo.rank = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                // Any tag other than 1 or 2 is handed to ProtoReaderUtils.skipUnknown, and nothing
                // is stored for it.
                default:
                    ProtoReaderUtils.skipUnknown(protoReader);
                    break;
            }
        } while (tag != -1);
        protoReader.a(beginMessage);
        return scoreInfo;
    }

    @Override
    public final Object decode(g protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, quickRedirect, false, 35285);
        if (proxy.isSupported) {
            return (MapMessage2.ScoreInfo) proxy.result;
        }
        return decodeScore(protoReader);
    }
}
