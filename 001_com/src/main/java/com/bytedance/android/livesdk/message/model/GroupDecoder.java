/*
 * Decodes a MessageCollection.Group whose only stored field is a repeated Pair under tag 1.
 * parseGroup does the parsing and is also called directly by NestedGroupDecoder for each of its
 * groups. decode only puts an instance patch hook in front of that call.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class GroupDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Static entry point. Its own hook can return a Group before anything is read from the reader.
     */
    public static MessageCollection.Group parseGroup(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, patchRedirect, true, 35002);
        if (result.isSupported) {
            return (MessageCollection.Group) result.result;
        }
        MessageCollection.Group groupMessage = new MessageCollection.Group();
        // pairs is created before the loop, so a Group with no tag 1 comes back with an empty list
        // rather than null.
        groupMessage.pairs = new ArrayList();
        long l = protoReader.beginMessage();
        do {
            int n;
            if ((n = protoReader.nextTag()) == -1) {
                protoReader.endMessage(l);
                return groupMessage;
            }
            if (n == 1) {
                // Each tag 1 appends one Pair in stream order: three tag 1 fields give a list of
                // three, with nothing deduplicated.
                groupMessage.pairs.add(PairDecoder.parsePair(protoReader));
                continue;
            }
            // Every tag other than 1 is passed to skipUnknown and leaves the Group unchanged.
            ProtoReaderUtils.skipUnknown(protoReader);
        } while (true);
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35003);
        if (result.isSupported) {
            return (MessageCollection.Group) result.result;
        }
        // Reached only when the instance hook declines. parseGroup still checks its own static
        // hook before parsing.
        return GroupDecoder.parseGroup(protoReader);
    }
}
