/*
 * Decodes a ProgressMessage from protobuf tags 1 to 12: a common header, three booleans, four
 * integer counters read as longs, three strings and an image model. Patch hooks run first and may
 * supply the whole result. Otherwise the tag loop fills fields until readTag returns -1 and skips
 * unknown tags.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ProgressMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        // Skipped entirely when a registered patch supports the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 35054);
        if (result.isSupported) {
            return (ProgressMessage) result.result;
        }
        patchRedirect = quickRedirect;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35055);
        if (staticResult.isSupported) {
            return (ProgressMessage) staticResult.result;
        }
        ProgressMessage instance = new ProgressMessage();
        // Paired with resetPosition when the end tag is read.
        long start = reader.markPosition();

        while(true) {
            int fieldNumber = reader.readTag();
            // -1 marks the end of the message
            if (fieldNumber == -1) {
                reader.resetPosition(start);
                return instance;
            }

            switch(fieldNumber) {
                case 1:
                    instance.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // A later occurrence of tag 2 overwrites an earlier one.
                    instance.enabled = ProtoReaderUtils.readBoolean(reader);
                    break;
                case 3:
                    instance.active = ProtoReaderUtils.readBoolean(reader);
                    break;
                case 4:
                    // Narrowing to int keeps the low 32 bits, so a wire value of 4294967297
                    // becomes 1 and 2147483648 becomes -2147483648.
                    instance.progress = (int)ProtoReaderUtils.readLong(reader);
                    break;
                case 5:
                    instance.label = ProtoReaderUtils.readString(reader);
                    break;
                case 6:
                    instance.subtitle = ProtoReaderUtils.readString(reader);
                    break;
                case 7:
                    instance.hint = ProtoReaderUtils.readString(reader);
                    break;
                case 8:
                    // Same narrowing as progress; no check ties total to progress or step.
                    instance.total = (int)ProtoReaderUtils.readLong(reader);
                    break;
                case 9:
                    // The nested image is read by its own decoder from the current reader
                    // position.
                    instance.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 10:
                    instance.step = (int)ProtoReaderUtils.readLong(reader);
                    break;
                case 11:
                    instance.count = (int)ProtoReaderUtils.readLong(reader);
                    break;
                case 12:
                    // Fields absent from the stream keep their Java defaults: false, 0 or null.
                    instance.done = ProtoReaderUtils.readBoolean(reader);
                    break;
                // Tags above 12, like any other unknown tag, are skipped without error.
                default:
                    ProtoReaderUtils.skipField(reader);
            }
        }
    }
}
