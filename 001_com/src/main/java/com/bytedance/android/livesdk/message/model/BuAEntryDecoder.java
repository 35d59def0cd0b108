/*
 * Decodes one BuMessage.BuEntry: id, count and rank as 64-bit varints at tags 1 to 3, a name
 * string at tag 4 and an avatar image at tag 5, with other tags skipped. The static decodeInner
 * does the reading, which lets BuMessageDecoder call it for each tag-4 entry without an adapter
 * instance. decode is the adapter entry point and delegates to decodeInner after a patch lookup.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BuAEntryDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * This method has its own patch lookup. Callers that go through decode pass two lookups, while
     * BuMessageDecoder passes only this one.
     */
    public static BuMessage.BuEntry decodeInner(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 35169);
        if (result.isSupported) {
            return (BuMessage.BuEntry) result.result;
        }
        BuMessage.BuEntry buEntry = new BuMessage.BuEntry();
        long messageStart = protoReader.beginMessage();
        // Reading continues until nextTag returns -1. Fields absent from the input keep the values
        // a new BuEntry starts with, and a repeated tag overwrites the earlier value.
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            if (tag != 4) {
                                if (tag != 5) {
                                    ProtoReaderUtils.skipUnknown(protoReader);
                                } else {
                                    buEntry.avatar = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                                }
                            } else {
                                buEntry.name = ProtoReaderUtils.decodeString(protoReader);
                            }
                        } else {
                            buEntry.rank = ProtoReaderUtils.decodeInt64(protoReader);
                        }
                    } else {
                        buEntry.count = ProtoReaderUtils.decodeInt64(protoReader);
                    }
                } else {
                    buEntry.id = ProtoReaderUtils.decodeInt64(protoReader);
                }
            } else {
                // endMessage receives the marker from beginMessage above, which ties the end of
                // this nested entry to its start inside the enclosing message.
                protoReader.endMessage(messageStart);
                return buEntry;
            }
        }
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 35168);
        if (result.isSupported) {
            return (BuMessage.BuEntry) result.result;
        }
        return decodeInner(protoReader);
    }
}
