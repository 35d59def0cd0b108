/*
 * Decodes a TextWrapper, whose only field, tag 1, is a nested text message read by
 * _Text_ProtoDecoder.decodeStatic. The static decodeTextWrapper holds the loop, so other decoders
 * can call it directly. The instance decode forwards to it when no Robust patch handles the call.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoScalarDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TextWrapperDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect patchRedirect;

    public static TextWrapper decodeTextWrapper(ProtoReader reader) throws Exception {
        // Robust hot-patch hook: a loaded patch may take over this method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 19805);
        if (proxy.isSupported) {
            return (TextWrapper) proxy.result;
        }
        TextWrapper textWrapper = new TextWrapper();
        // Opens the message scope; endMessage(token) closes it when tag -1 arrives.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return textWrapper;
            } else if (tag != 1) {
                // Every tag except 1 is skipped, and the loop moves on to the next tag.
                ProtoScalarDecoder.skipUnknown(reader);
            } else {
                // A repeated tag 1 replaces the earlier text instead of merging with it.
                textWrapper.text = _Text_ProtoDecoder.decodeStatic(reader);
            }
        }
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 19804);
        return proxy.isSupported ? (TextWrapper) proxy.result : decodeTextWrapper(reader);
    }
}
