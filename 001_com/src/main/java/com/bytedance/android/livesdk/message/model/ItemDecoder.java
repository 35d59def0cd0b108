/*
 * Decodes one MessageCollection.Item, the element that MessageListDecoder collects under its tag
 * 2. Tags 1 and 5 are int32 values and tag 2 an int64. Tag 4 is a MapField from MapFieldDecoder,
 * and every tag 3 appends a NestedGroup. Because a NestedGroup holds Groups of Pairs, which hold
 * ImageWrappers, one parseItem call can recurse several decoders deep before returning.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class ItemDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Static parser called by MessageListDecoder for each item, and by decode after the instance
     * hook declines.
     */
    public static MessageCollection.Item parseItem(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, patchRedirect, true, 35000);
        if (result.isSupported) {
            return (MessageCollection.Item) result.result;
        }
        MessageCollection.Item itemMessage = new MessageCollection.Item();
        // groups must exist before the loop because tag 3 appends to it. With no tag 3 it stays an
        // empty list.
        itemMessage.groups = new ArrayList();
        long l = protoReader.beginMessage();
        do {
            int n;
            if ((n = protoReader.nextTag()) == -1) {
                protoReader.endMessage(l);
                return itemMessage;
            }
            // The nested checks act as a switch on the tag. Scalar tags overwrite on repeat, while
            // tag 3 accumulates.
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        if (n != 4) {
                            if (n != 5) {
                                ProtoReaderUtils.skipUnknown(protoReader);
                                continue;
                            }
                            // weight is read as int32. An absent tag 5 leaves it at the Item's
                            // default.
                            itemMessage.weight = ProtoReaderUtils.decodeInt32(protoReader);
                            continue;
                        }
                        // attributes is a single value, not a list: a second tag 4 replaces the
                        // whole earlier MapField rather than merging its entries.
                        itemMessage.attributes = MapFieldDecoder.parseMapField(protoReader);
                        continue;
                    }
                    // Each tag 3 adds one NestedGroup in stream order. Tags 3, 1, 3 give two
                    // groups, with id set between them.
                    itemMessage.groups.add(NestedGroupDecoder.parseNestedGroup(protoReader));
                    continue;
                }
                // name is read as an int64, not a string.
                itemMessage.name = ProtoReaderUtils.decodeInt64(protoReader);
                continue;
            }
            // Tag 1 is reached when every other check fails; id is read as int32.
            itemMessage.id = ProtoReaderUtils.decodeInt32(protoReader);
        } while (true);
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35001);
        if (result.isSupported) {
            return (MessageCollection.Item) result.result;
        }
        return ItemDecoder.parseItem(protoReader);
    }
}
