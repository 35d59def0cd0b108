/*
 * Builds a MessageList from a protobuf stream. Each tag 2 entry is decoded through TaskInfoDecoder
 * and collected into a list, along with a common header and a long cursor. Two patch hooks may
 * return early; otherwise tags are read until -1.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class ListMessageDecoder2 implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 35039);
        if (result.isSupported) {
            return (MessageList) result.result;
        }
        patchRedirect = quickRedirect;
        // Either patch hook returning a supported result bypasses the list allocation and all
        // parsing.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35038);
        if (staticResult.isSupported) {
            return (MessageList) staticResult.result;
        }
        MessageList instance = new MessageList();
        // Created before parsing so the result has an empty, non-null list even when no tag 2
        // appears.
        instance.messages = new ArrayList<>();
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
                    // Each tag 2 occurrence appends one element in stream order, so three
                    // occurrences give a list of three.
                    instance.messages.add(TaskInfoDecoder.decodeTaskInfo(com.bytedance.android.tools.pbadapter.a.g.of(reader)));
                    break;
                case 3:
                    // A repeated tag 3 replaces the cursor, so the last value sent wins.
                    instance.cursor = ProtoReaderUtils.readLong(reader);
                    break;
                default:
                    ProtoReaderUtils.skipField(reader);
            }
        }
    }
}
