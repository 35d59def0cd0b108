/*
 * Builds a MessageExtra from a protobuf message: a time, a list item and a chat list. decodeExtra
 * is public so other decoders can decode it as a nested field; the user content decoder calls it
 * for tag 6. decode forwards to decodeExtra once the patch redirect declines.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MessageExtraDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public static MessageExtra decodeExtra(ProtoReader reader) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35260);
        if (proxyResult.isSupported) {
            return (MessageExtra) proxyResult.result;
        }
        MessageExtra message = new MessageExtra();
        // The token ties this nested message's end to the matching endMessage call when nextTag
        // returns -1.
        long token = reader.beginMessage();
        while(true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(token);
                return message;
            } else if (nextTag == 1) {
                message.time = ProtoReaderUtils.readLong(reader);
            } else if (nextTag == 2) {
                message.item = ListItemDecoder.decodeItem(reader);
            } else if (nextTag != 3) {
                ProtoReaderUtils.skipField(reader);
            } else {
                message.list = ChatListMessageDecoder.decodeList(reader);
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35261);
        if (proxyResult.isSupported) {
            return (MessageExtra) proxyResult.result;
        }
        return decodeExtra(protoReader);
    }
}
