/*
 * Decodes an UpdatedProductInfo message with three fields: int64 field 1 to price, string field 2
 * to title and string field 3 to cover. decode is the adapter entry point and forwards to
 * decodeStatic. Both return early with the patched result when PatchProxy reports the call as
 * supported.
 */
package com.bytedance.android.live.base.model.shopping;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _UpdatedProductInfo_ProtoDecoder implements ProtoAdapter<UpdatedProductInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static UpdatedProductInfo decodeStatic(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 128);
        if (result.isSupported) {
            return (UpdatedProductInfo) result.result;
        }
        UpdatedProductInfo struct = new UpdatedProductInfo();
        // beginMessage and endMessage(token) bracket the loop, which exits when nextTag returns
        // -1; the struct is then returned.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            int nextTag = tag;
            if (tag != -1) {
                switch (nextTag) {
                    case 1:
                        // price is read as a 64-bit integer here, unlike the String price in
                        // UpdatedCampaignInfo.
                        struct.price = ProtoReaderUtils.decodeInt64(reader);
                        break;
                    case 2:
                        struct.title = ProtoReaderUtils.decodeString(reader);
                        break;
                    case 3:
                        struct.cover = ProtoReaderUtils.decodeString(reader);
                        break;
                    // Other numbers are skipped, and a repeated field keeps its last value.
                    default:
                        ProtoReaderUtils.skipUnknown(reader);
                        break;
                }
            } else {
                reader.endMessage(token);
                return struct;
            }
        }
    }

    @Override
    public final UpdatedProductInfo decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 129);
        if (result.isSupported) {
            return (UpdatedProductInfo) result.result;
        }
        return decodeStatic(protoReader);
    }
}
