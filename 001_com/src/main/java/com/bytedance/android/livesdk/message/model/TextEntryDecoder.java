/*
 * Decodes a nested message into a TextEntry: a string at tag 1 and two Text values at tags 2 and
 * 3, each read by the Text decoder as its own nested message. TextWrapperMessageDecoder calls
 * decodeTextEntry directly for its tag 3. This code is therefore reached both through that decoder
 * and through the adapter's decode, and each path checks the patch proxy first.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TextEntryDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public static TextEntry decodeTextEntry(ProtoReader reader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35229);
        if (proxy.isSupported) {
            return (TextEntry) proxy.result;
        }
        TextEntry textEntry = new TextEntry();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag == 1) {
                textEntry.stringValue = ProtoReaderUtils.decodeString(reader);
            } else if (tag == 2) {
                // Tags 2 and 3 use the same decoder and differ only in which field they fill. A
                // repeat of either tag replaces that field.
                textEntry.firstText = _Text_ProtoDecoder.decodeStatic(reader);
            } else if (tag != 3) {
                // Tag 3 goes to the else branch. All other tags are skipped so their bytes are
                // consumed.
                ProtoReaderUtils.skipUnknown(reader);
            } else {
                textEntry.secondText = _Text_ProtoDecoder.decodeStatic(reader);
            }
        }
        reader.endMessage(token);
        return textEntry;
    }

    @Override // com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35228);
        return proxy.isSupported ? proxy.result : decodeTextEntry(protoReader);
    }
}
