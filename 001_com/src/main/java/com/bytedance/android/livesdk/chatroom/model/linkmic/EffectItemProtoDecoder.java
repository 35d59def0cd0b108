/*
 * Reads an EffectItem from a protobuf stream one field at a time. decodeEffectItem opens the
 * message and loops over tags until the reader returns -1. Each known tag goes into its matching
 * field, and any other tag is skipped. It then closes the message with the token from the start.
 * decode is the ProtoAdapter entry point and passes straight to the static method. Both methods
 * first ask PatchProxy, and when it reports support they return its result instead.
 */
package com.bytedance.android.livesdk.chatroom.model.linkmic;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EffectItemProtoDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static EffectItem decodeEffectItem(ProtoReader reader) throws Exception {
        long token;
        int nextTag;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 19818);
        if (proxyResult.isSupported) {
            return (EffectItem) proxyResult.result;
        }
        EffectItem item = new EffectItem();
        // The token is kept so endMessage can close this same message once the tag loop ends.
        token = reader.beginMessage();
        while (true) {
            nextTag = reader.nextTag();
            if (nextTag == -1) {
                break;
            }
            switch (nextTag) {
                case 1:
                    item.effectId = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 2:
                    item.effectName = ProtoReaderUtils.decodeString(reader);
                    break;
                case 3:
                    item.effectImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 4:
                    // Tags 4 and 6 are read as int64 and cast to int, so only the low 32 bits
                    // survive. For example, 4294967297 becomes 1.
                    item.lowestScore = (int) ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 5:
                    item.duration = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 6:
                    item.needMedicineCount = (int) ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 7:
                    item.usable = ProtoReaderUtils.decodeBool(reader);
                    break;
                default:
                    // Unknown tags are consumed and dropped so the next nextTag call starts on a
                    // fresh field. A known tag that appears twice keeps its last value.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return item;
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 19819);
        if (proxyResult.isSupported) {
            return (EffectItem) proxyResult.result;
        }
        return decodeEffectItem(reader);
    }
}
