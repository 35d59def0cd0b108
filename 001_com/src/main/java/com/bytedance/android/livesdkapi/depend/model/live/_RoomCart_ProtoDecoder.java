/*
 * Decodes one RoomCart message: tag 1 is a boolean, and tags 2 and 3 are int64 values cast to int;
 * other tags are skipped. decode tries PatchProxy before falling back to decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _RoomCart_ProtoDecoder implements ProtoDecoder<RoomCart> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final RoomCart decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = _RoomCart_ProtoDecoder.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 40603);
        if (result.isSupported) {
            return (RoomCart) result.result;
        }
        return decodeStatic(protoReader);
    }

    public static RoomCart decodeStatic(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = _RoomCart_ProtoDecoder.changeQuickRedirect;
        // A supported patch short-circuits decoding and returns its own object.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 40604);
        if (result.isSupported) {
            return (RoomCart) result.result;
        }
        RoomCart roomCart = new RoomCart();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            // The -1 tag ends the loop; a tag seen twice keeps its last value.
            if (tag == -1) {
                break;
            } else if (tag == 1) {
                roomCart.enterCart = ProtoReaderUtils.decodeBool(protoReader);
            } else if (tag == 2) {
                // Casting keeps the low 32 bits, so a wire value of 4294967297 (2^32 + 1) becomes
                // 1; tag 3 is narrowed the same way.
                roomCart.enable = (int) ProtoReaderUtils.decodeInt64(protoReader);
            } else if (tag != 3) {
                ProtoReaderUtils.skipUnknown(protoReader);
            } else {
                roomCart.priceShow = (int) ProtoReaderUtils.decodeInt64(protoReader);
            }
        }
        // The token from beginMessage has to be passed back to close this message.
        protoReader.endMessage(token);
        return roomCart;
    }
}
