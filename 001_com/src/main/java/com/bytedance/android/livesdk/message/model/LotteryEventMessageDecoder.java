/*
 * Converts protobuf data into a LotteryEventMessage: the common message data, a lottery id, a
 * status, three timestamps, a rule-page scheme string and a prize type. decode asks an instance
 * PatchProxy hook and then a static one for a ready result. Only when both decline does it create
 * the message and fill it in a tag loop. That loop runs between beginMessage and endMessage.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LotteryEventMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 35178);
        if (result.isSupported) {
            // A supported hook result is returned without parsing the reader and must be a
            // LotteryEventMessage.
            return (LotteryEventMessage) result.result;
        }
        // Hot-patch hook of the inlined static decoder
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35179);
        if (staticResult.isSupported) {
            return (LotteryEventMessage) staticResult.result;
        }
        LotteryEventMessage message = new LotteryEventMessage();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    message.lotteryId = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 3:
                    // Status is read with decodeInt32, while tag 8 reads 64 bits and narrows them.
                    message.lotteryStatus = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 4:
                    // The start, draw and current times in tags 4 to 6 are kept as full longs,
                    // with no conversion.
                    message.lotteryStartTime = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 5:
                    message.lotteryDrawTime = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 6:
                    message.lotteryCurrentTime = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 7:
                    // The scheme is stored exactly as decoded; a repeated tag 7 keeps the last
                    // string.
                    message.lotteryRulePageScheme = ProtoReaderUtils.decodeString(reader);
                    break;
                case 8:
                    // The (int) cast drops the upper 32 bits, so 4294967298 is stored as 2.
                    message.prizeType = (int) ProtoReaderUtils.decodeInt64(reader);
                    break;
                default:
                    // Every tag outside 1 to 8 is skipped without affecting the fields already
                    // read.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return message;
    }
}
