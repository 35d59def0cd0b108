/*
 * Builds a BqMessage from one protobuf message held by a ProtoReader, reading tags until the
 * reader reports the end. Tag 1 is handed to the common-message decoder and tag 2 to
 * EmojiGroupListDecoder. Tags 3 and 4 are read as varints, and any other tag is skipped. Two patch
 * lookups run first and can return a replacement result.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BqMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        // Hotfix hooks: a loaded patch may replace this method entirely.
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35156);
        if (result.isSupported) {
            return (BqMessage) result.result;
        }
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // This static-form lookup runs only when the instance-form lookup above is not supported.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect2, true, 35157);
        if (staticResult.isSupported) {
            return (BqMessage) staticResult.result;
        }
        BqMessage bqMessage = new BqMessage();
        // The marker from beginMessage is handed back to endMessage when the end tag arrives,
        // which closes this message before the result is returned.
        long messageStart = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            // A tag of -1 marks the end of the message.
            if (tag == -1) {
                protoReader.endMessage(messageStart);
                return bqMessage;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 4) {
                            // Skipping consumes the unknown field's bytes, so the next tag is read
                            // from a field boundary and decoding continues past fields this method
                            // does not know.
                            ProtoReaderUtils.skipUnknown(protoReader);
                        } else {
                            bqMessage.value = ProtoReaderUtils.decodeInt64(protoReader);
                        }
                    } else {
                        // Narrowing to int keeps only the low 32 bits, so 4294967299 (2^32 + 3)
                        // becomes 3. A repeated tag 3 overwrites the earlier value.
                        bqMessage.type = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    }
                } else {
                    bqMessage.emojiGroupList = EmojiGroupListDecoder.decodeEmojiGroupList(protoReader);
                }
            } else {
                bqMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
            }
        }
    }
}
