/*
 * Decodes a ScoreInfo message: score comes from tag 1, payScore from tag 2 and rank from tag 3,
 * and every other tag is skipped. The static decodeScoreInfo holds the loop, so other decoders can
 * call it directly. The instance decode, used through ProtoDecoder, forwards to it when no Robust
 * patch takes the call.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoScalarDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ScoreInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect patchRedirect;

    public static ScoreInfo decodeScoreInfo(ProtoReader reader) throws Exception {
        // Robust hot-patch hook: a loaded patch may take over this method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 19790);
        if (proxy.isSupported) {
            return (ScoreInfo) proxy.result;
        }
        ScoreInfo scoreInfo = new ScoreInfo();
        // Opens this message's scope; the token is handed to endMessage once nextTag reports -1.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return scoreInfo;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        ProtoScalarDecoder.skipUnknown(reader);
                        continue;
                    }
                    // rank is cast down from 64 bits, so only the low 32 bits remain: 4294967295
                    // becomes -1. score and payScore keep their full 64-bit width.
                    scoreInfo.rank = (int) ProtoScalarDecoder.decodeInt64(reader);
                } else {
                    scoreInfo.payScore = ProtoScalarDecoder.decodeInt64(reader);
                }
            } else {
                scoreInfo.score = ProtoScalarDecoder.decodeInt64(reader);
            }
        }
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 19791);
        // This is the instance entry: it runs the patch hook with this as the receiver, then the
        // static decoder.
        return proxy.isSupported ? (ScoreInfo) proxy.result : decodeScoreInfo(reader);
    }
}
