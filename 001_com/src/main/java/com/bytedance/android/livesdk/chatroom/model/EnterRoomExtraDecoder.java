/*
 * Decodes an EnterRoomExtra message with three fields: tag 1 sets diggColor, tag 2 sets payScores
 * and tag 3 sets memberMessage, which InfoMessageDecoder.decodeStatic decodes. Other tags are
 * skipped. The loop ends when nextTag returns -1, and endMessage then closes the scope that
 * beginMessage opened.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.livesdk.message.model.InfoMessageDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoScalarDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EnterRoomExtraDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect patchRedirect;


    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Robust hot-patch hooks: a loaded patch may take over this method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 19788);
        if (proxy.isSupported) {
            return (EnterRoomExtra) proxy.result;
        }
        // This is the second hook, for the static form. If either hook returns a supported result,
        // the decoding below does not run.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 19789);
        if (proxy2.isSupported) {
            return (EnterRoomExtra) proxy2.result;
        }
        EnterRoomExtra enterRoomExtra = new EnterRoomExtra();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return enterRoomExtra;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        ProtoScalarDecoder.skipUnknown(reader);
                        continue;
                    }
                    // The nested decoder consumes the whole sub-message, so the loop resumes at
                    // the next field of this message.
                    enterRoomExtra.memberMessage = InfoMessageDecoder.decodeStatic(reader);
                } else {
                    enterRoomExtra.payScores = ProtoScalarDecoder.decodeInt64(reader);
                }
            } else {
                // The narrowing cast keeps only the low 32 bits of the 64-bit value: 4294967296
                // becomes 0 and 4294967295 becomes -1.
                enterRoomExtra.diggColor = (int) ProtoScalarDecoder.decodeInt64(reader);
            }
        }
    }
}
