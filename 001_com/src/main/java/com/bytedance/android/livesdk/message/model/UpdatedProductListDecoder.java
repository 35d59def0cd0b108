/*
 * Parses an UpdatedProductList, an update record carrying room, product, promotion and target
 * identifiers, from protobuf data. It also reads nested product, coupon, campaign and SKU update
 * blocks. decode returns a result from an instance or a static PatchProxy hook when one is
 * supported. Otherwise it parses the reader in a single tag loop. Three repeated tags feed lists
 * that are created before the loop. The nested blocks go to their own static decoders on the same
 * reader.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.shopping._UpdatedCampaignInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.shopping._UpdatedCouponInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.shopping._UpdatedProductInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.shopping._UpdatedSkuInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class UpdatedProductListDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 35175);
        if (result.isSupported) {
            // A supported hook result replaces parsing and must be an UpdatedProductList.
            return (UpdatedProductList) result.result;
        }
        // Hot-patch hook of the inlined static decoder
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35174);
        if (staticResult.isSupported) {
            return (UpdatedProductList) staticResult.result;
        }
        UpdatedProductList message = new UpdatedProductList();
        // All three lists are created up front, so a message without tags 4, 7 or 9 yields empty
        // lists, not null.
        message.productIds = new ArrayList<>();
        message.updatedProductIds = new ArrayList<>();
        message.targetIds = new ArrayList<>();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    message.updateType = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 3:
                    message.roomId = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 4:
                    // Each tag 4 appends one boxed id in wire order; for example, ids 10, 20 and
                    // 10 give a three-element list that keeps the duplicate.
                    message.productIds.add(Long.valueOf(ProtoReaderUtils.decodeInt64(reader)));
                    break;
                case 5:
                    message.status = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 6:
                    // roomId and promotionId keep full 64-bit values.
                    message.promotionId = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 7:
                    // Each tag 7 adds one target string; repeated values are not merged.
                    message.targetIds.add(ProtoReaderUtils.decodeString(reader));
                    break;
                case 8:
                    message.extra = ProtoReaderUtils.decodeString(reader);
                    break;
                case 9:
                    // Tag 9 fills its own list, separate from tag 4, and is appended the same way.
                    message.updatedProductIds.add(Long.valueOf(ProtoReaderUtils.decodeInt64(reader)));
                    break;
                case 10:
                    message.updateScene = ProtoReaderUtils.decodeInt32(reader);
                    break;
                case 11:
                    // These nested blocks are single values; a repeated tag keeps only the last
                    // decoded block.
                    message.updatedProductInfo = _UpdatedProductInfo_ProtoDecoder.decodeStatic(reader);
                    break;
                case 12:
                    message.needRefresh = ProtoReaderUtils.decodeBool(reader);
                    break;
                case 13:
                    message.updatedCouponInfo = _UpdatedCouponInfo_ProtoDecoder.decodeStatic(reader);
                    break;
                case 14:
                    message.updatedCampaignInfo = _UpdatedCampaignInfo_ProtoDecoder.decodeStatic(reader);
                    break;
                case 15:
                    message.version = ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 17:
                    // productType narrows a 64-bit value with (int), so only the low 32 bits
                    // survive.
                    message.productType = (int) ProtoReaderUtils.decodeInt64(reader);
                    break;
                case 18:
                    message.updatedSkuInfo = _UpdatedSkuInfo_ProtoDecoder.decodeStatic(reader);
                    break;
                default:
                    // Tag 16 and any tag above 18 are skipped along with other unknown tags.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return message;
    }
}
