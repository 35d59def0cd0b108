/*
 * Decodes a MessageCollection, the top of a tree of nested decoders. Each tag 2 is an Item from
 * ItemDecoder.parseItem, which reaches MapFieldDecoder, NestedGroupDecoder, GroupDecoder,
 * PairDecoder and ImageWrapperDecoder in turn. Both patch hooks are tried before the stream is
 * touched, and the loop ends at tag -1 with endMessage.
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
 * Decodes a MessageCollection from baseMessage (1), repeated items (2) and type (3).
 */
public final class MessageListDecoder implements ProtoAdapter {
    /**
     * Static slot read through the class name before each hook call.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = MessageListDecoder.quickRedirect;
        // A hook result is returned as the whole MessageCollection, without any of the nested
        // decoders running.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 34993);
        if (result.isSupported) {
            return (MessageCollection) result.result;
        }
        ChangeQuickRedirect staticRedirect = MessageListDecoder.quickRedirect;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{protoReader}, null, staticRedirect, true, 34992);
        if (staticResult.isSupported) {
            return (MessageCollection) staticResult.result;
        }
        MessageCollection messageList = new MessageCollection();
        // On the parsing path items is never null: it starts empty and gains one entry per tag 2.
        messageList.items = new ArrayList();
        // The token pairs this beginMessage with the endMessage reached only when nextTag gives
        // -1.
        long l = protoReader.beginMessage();
        do {
            int n;
            if ((n = protoReader.nextTag()) == -1) {
                protoReader.endMessage(l);
                return messageList;
            }
            if (n == 1) {
                messageList.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader);
                continue;
            }
            if (n == 2) {
                // Items keep stream order and are never merged: tags 2, 3, 2 give two items, with
                // type set between them.
                messageList.items.add(ItemDecoder.parseItem(protoReader));
                continue;
            }
            if (n == 3) {
                // type is read as an int32, and a repeated tag 3 keeps the last value.
                messageList.type = ProtoReaderUtils.decodeInt32(protoReader);
                continue;
            }
            // Tags other than 1, 2 and 3 are skipped without changing the collection.
            ProtoReaderUtils.skipUnknown(protoReader);
        } while (true);
    }
}
