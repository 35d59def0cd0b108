/*
 * Reads one SkuInfo message from a ProtoReader field by field. String field 1 goes to skuId, and
 * int64 fields 2 to 4 go to stockNum, price and couponPrice. decode is the adapter entry point and
 * forwards to decodeStatic. Other decoders also call decodeStatic directly for nested SkuInfo
 * values, such as the map values in _UpdatedSkuInfo_ProtoDecoder.
 */
package com.bytedance.android.live.base.model.shopping;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _SkuInfo_ProtoDecoder implements ProtoAdapter<SkuInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SkuInfo decodeStatic(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 123);
        if (result.isSupported) {
            return (SkuInfo) result.result;
        }
        SkuInfo struct = new SkuInfo();
        // The token from beginMessage is handed back to endMessage once nextTag returns -1,
        // closing this message before the struct is returned.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            int nextTag = tag;
            // A repeated field number overwrites the earlier value: bytes carrying field 3 with
            // 100 and then with 250 end with price 250. Fields never sent keep whatever value a
            // new SkuInfo has.
            if (tag != -1) {
                switch (nextTag) {
                    case 1:
                        struct.skuId = ProtoReaderUtils.decodeString(reader);
                        break;
                    case 2:
                        struct.stockNum = ProtoReaderUtils.decodeInt64(reader);
                        break;
                    case 3:
                        struct.price = ProtoReaderUtils.decodeInt64(reader);
                        break;
                    case 4:
                        struct.couponPrice = ProtoReaderUtils.decodeInt64(reader);
                        break;
                    // Unknown field numbers are skipped, so the loop keeps going past fields this
                    // decoder does not map.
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
    public final SkuInfo decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 122);
        if (result.isSupported) {
            return (SkuInfo) result.result;
        }
        return decodeStatic(protoReader);
    }
}
