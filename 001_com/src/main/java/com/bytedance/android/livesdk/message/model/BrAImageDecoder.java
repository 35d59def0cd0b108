/*
 * Decodes the nested entry of a LinkMessage2: a name string at tag 1 and an image at tag 2, with
 * other tags skipped. The static decodeInner does the reading, so BrMessageDecoder can call it
 * directly for its tag 50. decode is the adapter entry point and delegates to decodeInner after
 * its own patch lookup.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BrAImageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * This method has its own patch lookup, so a call that goes through decode meets two lookups
     * before any reading starts.
     */
    public static LinkMessage2.BrEntry decodeInner(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 35158);
        if (result.isSupported) {
            return (LinkMessage2.BrEntry) result.result;
        }
        LinkMessage2.BrEntry brEntry = new LinkMessage2.BrEntry();
        long messageStart = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                protoReader.endMessage(messageStart);
                return brEntry;
            } else if (tag != 1) {
                if (tag != 2) {
                    ProtoReaderUtils.skipUnknown(protoReader);
                } else {
                    // An entry with no tag 2 keeps whatever image a new BrEntry starts with,
                    // because no default is assigned here.
                    brEntry.image = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                }
            } else {
                brEntry.name = ProtoReaderUtils.decodeString(protoReader);
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35159);
        if (result.isSupported) {
            return (LinkMessage2.BrEntry) result.result;
        }
        return decodeInner(protoReader);
    }
}
