/*
 * Decodes a ScoreMessage: field 1 becomes common message data, field 2 an int64 user id, field 3
 * an int64 score and field 4 a string reason, and other fields are skipped. The instance-form and
 * static-form patch checks run first, and either can return a finished object and bypass parsing.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ScoreMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Hands the call to an installed hot patch, if any
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect2, false, 35124);
        if (result.isSupported) {
            return (ScoreMessage) result.result;
        }
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect3, true, 35125);
        if (staticResult.isSupported) {
            return (ScoreMessage) staticResult.result;
        }
        ScoreMessage object = new ScoreMessage();
        // The token from beginMessage is handed back to endMessage when tag -1 ends the loop.
        long logPosition = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(logPosition);
                return object;
            } else if (tag != 1) {
                if (tag != 2) {
                    // Any tag other than 1 to 4 is skipped, so the loop ends only on -1.
                    if (tag != 3) {
                        if (tag != 4) {
                            ProtoReaderUtils.skipUnknown(reader);
                        } else {
                            // If field 4 is never sent, reason keeps whatever value the new
                            // ScoreMessage starts with.
                            object.reason = ProtoReaderUtils.decodeString(reader);
                        }
                    } else {
                        // Kept as a long with no narrowing, so the score keeps the full int64
                        // range, negative values included.
                        object.score = ProtoReaderUtils.decodeInt64(reader);
                    }
                } else {
                    object.userId = ProtoReaderUtils.decodeInt64(reader);
                }
            } else {
                object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            }
        }
    }
}
