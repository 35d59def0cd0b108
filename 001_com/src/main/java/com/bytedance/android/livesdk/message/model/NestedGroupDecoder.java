/*
 * Decodes a MessageCollection.NestedGroup whose repeated tag 1 holds Groups decoded by
 * GroupDecoder.parseGroup. ItemDecoder calls parseNestedGroup for each of its tag 3 fields. decode
 * adds only an instance patch hook before delegating to that parser.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class NestedGroupDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Static parser with its own hook. It is the middle step between an Item and its Groups of
     * Pairs.
     */
    public static MessageCollection.NestedGroup parseNestedGroup(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, patchRedirect, true, 35004);
        if (result.isSupported) {
            return (MessageCollection.NestedGroup) result.result;
        }
        MessageCollection.NestedGroup nestedGroupMessage = new MessageCollection.NestedGroup();
        // groups is created first, so a NestedGroup with no tag 1 returns an empty list, not null.
        nestedGroupMessage.groups = new ArrayList();
        long l = protoReader.beginMessage();
        do {
            int n;
            if ((n = protoReader.nextTag()) == -1) {
                protoReader.endMessage(l);
                return nestedGroupMessage;
            }
            if (n == 1) {
                // Each tag 1 appends one Group in stream order. Parsing that Group also parses all
                // of its Pairs before this loop continues.
                nestedGroupMessage.groups.add(GroupDecoder.parseGroup(protoReader));
                continue;
            }
            // Anything other than tag 1 is skipped.
            ProtoReaderUtils.skipUnknown(protoReader);
        } while (true);
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35005);
        if (result.isSupported) {
            return (MessageCollection.NestedGroup) result.result;
        }
        // Runs only after the instance hook declines. parseNestedGroup then checks its own static
        // hook.
        return NestedGroupDecoder.parseNestedGroup(protoReader);
    }
}
