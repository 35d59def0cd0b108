/*
 * Decodes a SimpleMessage from protobuf data into ten fields: common message data, an int type,
 * title, id, content, description, three timestamps and an extra string. decode consults an
 * instance PatchProxy hook and then a static hook, each with its own id. It returns the first
 * result that reports isSupported. Failing that, it reads tags between beginMessage and endMessage
 * until nextTag returns -1.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SimpleMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 35173);
        if (result.isSupported) {
            // A hook result stands in for the whole decode and must be a SimpleMessage.
            return (SimpleMessage) result.result;
        }
        // Hot-patch hook of the inlined static decoder
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35172);
        if (staticResult.isSupported) {
            return (SimpleMessage) staticResult.result;
        }
        SimpleMessage message = new SimpleMessage();
        // The token ties this beginMessage to the endMessage after the loop.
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
                    // type is read with decodeInt32; id, in tag 4, is read as a full 64-bit long.
                    message.type = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 3:
                    // String fields keep the last value when their tag repeats.
                    message.title = ProtoReaderUtils.decodeString(reader);
                    break;
                case 4:
                    message.id = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 5:
                    message.content = ProtoReaderUtils.decodeString(reader);
                    break;
                case 6:
                    message.description = ProtoReaderUtils.decodeString(reader);
                    break;
                case 7:
                    // The start, end and update times in tags 7 to 9 are stored as longs without
                    // conversion.
                    message.startTime = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 8:
                    message.endTime = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 9:
                    message.updateTime = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 10:
                    // extra is kept as the raw decoded string; no parsing is done here.
                    message.extra = ProtoReaderUtils.decodeString(reader);
                    break;
                default:
                    // Any tag outside 1 to 10 is skipped, and fields already set stay as they are.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return message;
    }
}
