/*
 * Decodes a TitleInfo, a title string with an enabled flag, from a protobuf stream, reading tags
 * until nextTag returns -1. Other decoders can call the static decodeTitleInfo, and decode exposes
 * it through the ProtoAdapter interface.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TitleInfoAdapter implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TitleInfo decodeTitleInfo(ProtoReader reader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = TitleInfoAdapter.changeQuickRedirect;
        // A patch registered on changeQuickRedirect may return the TitleInfo itself and skip the
        // stream.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 19815);
        if (proxy.isSupported) {
            return (TitleInfo) proxy.result;
        }
        TitleInfo obj = new TitleInfo();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if(tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    obj.title = ProtoReaderUtils.decodeString(reader);
                    break;
                case 2:
                    // Tag 2 is read as a protobuf bool; when it is absent, the field is not
                    // assigned here.
                    obj.enabled = ProtoReaderUtils.decodeBool(reader);
                    break;
                default:
                    // Unknown tags are skipped, and a repeated known tag overwrites the earlier
                    // value.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        // endMessage takes the token from beginMessage so the reader leaves this message's bounds
        // before returning.
        reader.endMessage(token);
        return obj;
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = TitleInfoAdapter.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 19814);
        if (proxy.isSupported) {
            return (TitleInfo) proxy.result;
        }
        return decodeTitleInfo(reader);
    }
}
