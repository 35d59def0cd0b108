/*
 * Decodes an UpdatedCouponInfo message. Fields 1, 2, 3 and 5 are strings for tag, couponUrl,
 * couponApplet and couponMetaId, and field 4 is a bool for isValid. decode forwards to
 * decodeStatic after its own PatchProxy check, and decodeStatic runs a separate check before
 * touching the reader.
 */
package com.bytedance.android.live.base.model.shopping;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _UpdatedCouponInfo_ProtoDecoder implements ProtoAdapter<UpdatedCouponInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static UpdatedCouponInfo decodeStatic(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 126);
        if (result.isSupported) {
            return (UpdatedCouponInfo) result.result;
        }
        UpdatedCouponInfo struct = new UpdatedCouponInfo();
        // The token pairs this beginMessage with the endMessage below; the loop ends only when
        // nextTag returns -1.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            int nextTag = tag;
            if (tag != -1) {
                // Field 5 is a string that follows the bool at 4, so the numbers are not grouped
                // by type. Each number's read type must stay in step with the sender's layout.
                switch (nextTag) {
                    case 1:
                        struct.tag = ProtoReaderUtils.decodeString(reader);
                        break;
                    case 2:
                        struct.couponUrl = ProtoReaderUtils.decodeString(reader);
                        break;
                    case 3:
                        struct.couponApplet = ProtoReaderUtils.decodeString(reader);
                        break;
                    case 4:
                        struct.isValid = ProtoReaderUtils.decodeBool(reader);
                        break;
                    case 5:
                        struct.couponMetaId = ProtoReaderUtils.decodeString(reader);
                        break;
                    // Unknown numbers are skipped. A repeated number keeps its last value, and
                    // missing numbers leave whatever a new UpdatedCouponInfo holds.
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
    public final UpdatedCouponInfo decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 127);
        if (result.isSupported) {
            return (UpdatedCouponInfo) result.result;
        }
        return decodeStatic(protoReader);
    }
}
