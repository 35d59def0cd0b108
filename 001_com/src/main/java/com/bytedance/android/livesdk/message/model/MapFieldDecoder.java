/*
 * Decodes a MessageCollection.MapField: an int64 id from tag 1, an int64 type from tag 2, and for
 * each tag 3 one key/value entry read as its own nested message into a HashMap of Long to Long.
 * ItemDecoder calls parseMapField for its tag 4, and decode adds only an instance hook before
 * delegating.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class MapFieldDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Static parser with its own hook, used directly by ItemDecoder.
     */
    public static MessageCollection.MapField parseMapField(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, patchRedirect, true, 34999);
        if (result.isSupported) {
            return (MessageCollection.MapField) result.result;
        }
        MessageCollection.MapField mapMessage = new MessageCollection.MapField();
        // entries is created up front, so a MapField without any tag 3 returns an empty map rather
        // than null.
        mapMessage.entries = new HashMap();
        long l = protoReader.beginMessage();
        do {
            int n2;
            if ((n2 = protoReader.nextTag()) == -1) {
                protoReader.endMessage(l);
                return mapMessage;
            }
            // Tags 1 and 2 are plain int64 fields, while tag 3 opens a nested entry that is read
            // with an inner loop below.
            if (n2 != 1) {
                if (n2 != 2) {
                    if (n2 != 3) {
                        ProtoReaderUtils.skipUnknown(protoReader);
                        continue;
                    }
                    // map entry: field 1 is the key, field 2 the value
                    long entryToken = protoReader.beginMessage();
                    // Boxed Longs starting at null let the end-of-entry check tell a missing field
                    // from a zero. An entry with key 0 and value 0 is still accepted.
                    Long key = null;
                    Long value = null;
                    // The inner loop reads only the entry's own tags and stops at its -1, then
                    // control returns to the outer MapField loop.
                    do {
                        int n;
                        if ((n = protoReader.nextTag()) == -1) {
                            // The entry's token is closed before the null checks, so
                            // endMessage(entryToken) runs even for an entry that is then rejected.
                            protoReader.endMessage(entryToken);
                            // A missing key or value aborts the whole parse with
                            // IllegalStateException, so no partial MapField is returned. An entry
                            // with only key 5 throws the value message.
                            if (key == null) throw new IllegalStateException("Map key must not be null!");
                            if (value == null) throw new IllegalStateException("Map value must not be null!");
                            // HashMap.put replaces existing keys: entries 5 to 1 and then 5 to 2
                            // leave only 5 to 2.
                            mapMessage.entries.put(key, value);
                            // break leaves only the inner entry loop. The continue after it
                            // resumes reading MapField tags.
                            break;
                        }
                        if (n != 1) {
                            if (n != 2) continue;
                            value = ProtoReaderUtils.decodeInt64(protoReader);
                            continue;
                        }
                        key = ProtoReaderUtils.decodeInt64(protoReader);
                    } while (true);
                    continue;
                }
                // A repeated tag 2 overwrites type.
                mapMessage.type = ProtoReaderUtils.decodeInt64(protoReader);
                continue;
            }
            mapMessage.id = ProtoReaderUtils.decodeInt64(protoReader);
        } while (true);
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 34998);
        if (result.isSupported) {
            return (MessageCollection.MapField) result.result;
        }
        return MapFieldDecoder.parseMapField(protoReader);
    }
}
