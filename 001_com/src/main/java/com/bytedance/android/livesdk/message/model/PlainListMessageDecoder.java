/*
 * Decodes a ListMessage whose tag 2 is a repeated field. Each occurrence is decoded by
 * ListItemDecoder.decodeItem and appended to items in stream order. Tag 1 carries common data,
 * other tags are skipped, and decode returns once nextTag gives -1.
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

/**
 * ProtoDecoder for ListMessage
 */
public final class PlainListMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // If either proxy check reports isSupported, its result is returned, and the list below is
        // never built.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, quickRedirect, false, 35062);
        if (proxyResult.isSupported) {
            return (ListMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, quickRedirect, true, 35063);
        if (staticProxyResult.isSupported) {
            return (ListMessage) staticProxyResult.result;
        }
        ListMessage result = new ListMessage();
        // items is created before reading, so a message with no tag 2 still returns an empty list
        // rather than leaving items unset.
        result.items = new ArrayList<>();
        long token = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            switch (nextTag) {
                case -1:
                    reader.endMessage(token);
                    return result;
                case 1:
                    result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // Appends rather than assigns, so three tag-2 fields yield three items in the
                    // order they were read.
                    result.items.add(ListItemDecoder.decodeItem(reader));
                    break;
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
    }
}
