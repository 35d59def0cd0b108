/*
 * Fills a new PublicAreaCommon from the reader. Tag 1 is handed to _ImageModel_ProtoDecoder on the
 * same reader, and tag 2 is narrowed to int. Both decode and decodeStatic first offer the call to
 * PatchProxy, and decode otherwise delegates to decodeStatic.
 */
package com.bytedance.android.livesdkapi.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Decodes a PublicAreaCommon: a nested image (tag 1) and a type (tag 2). Other tags are
 * skipped.
 */
public final class _PublicAreaCommon_ProtoDecoder implements ProtoAdapter<PublicAreaCommon> {
    /**
     * Static redirect handle shared by the two PatchProxy.proxy calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PublicAreaCommon decodeStatic(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40739);
        if (result.isSupported) {
            return (PublicAreaCommon) result.result;
        }
        PublicAreaCommon battleSettingInRoom = new PublicAreaCommon();
        long beginMessage = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                break;
            } else if (nextTag == 1) {
                // A second tag-1 field replaces the first image rather than merging with it.
                battleSettingInRoom.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag != 2) {
                ProtoReaderUtils.skipField(reader);
            } else {
                // The int64 is cast to int, which keeps only the low 32 bits: 4294967297 (2^32 +
                // 1) becomes 1, and 2147483648 becomes -2147483648.
                battleSettingInRoom.type = (int) ProtoReaderUtils.readInt64(reader);
            }
        }
        reader.endMessage(beginMessage);
        return battleSettingInRoom;
    }

    @Override
    public final PublicAreaCommon decode(ProtoReader reader) throws Exception {
        // Instance path for ProtoAdapter; after the patch check it shares the loop in
        // decodeStatic.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40738);
        if (result.isSupported) {
            return (PublicAreaCommon) result.result;
        }
        return decodeStatic(reader);
    }
}
