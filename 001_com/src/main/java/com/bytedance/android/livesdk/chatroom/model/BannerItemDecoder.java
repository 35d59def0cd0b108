/*
 * Decodes a BannerList.BannerItem from a ProtoReader: tag 1 fills text and tag 2 fills link. The
 * static decodeBannerItem does the reading, so other decoders can call it directly;
 * BannerListDecoder does this for its tag 3. The instance decode is the ProtoDecoder entry point
 * and forwards to the static method. Both methods first offer the call to a Robust patch through
 * patchRedirect.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoScalarDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BannerItemDecoder implements ProtoDecoder {
    /**
     * Both methods pass this to PatchProxy, each with its own fixed id, to check whether a patch
     * replaces the call.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static BannerList.BannerItem decodeBannerItem(ProtoReader reader) throws Exception {
        // Robust hot-patch hook: a loaded patch may take over this method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 19809);
        if (proxy.isSupported) {
            return (BannerList.BannerItem) proxy.result;
        }
        BannerList.BannerItem bannerItem = new BannerList.BannerItem();
        // The token from beginMessage goes back to endMessage when tag -1 arrives, which closes
        // this nested message so the caller's loop can go on with its own fields.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return bannerItem;
            } else if (tag != 1) {
                if (tag != 2) {
                    // Unknown tags are skipped, not treated as errors, so extra fields in the
                    // input leave the result unchanged. A repeated tag 1 or 2 overwrites the
                    // earlier value.
                    ProtoScalarDecoder.skipUnknown(reader);
                    continue;
                }
                bannerItem.link = ProtoScalarDecoder.decodeString(reader);
            } else {
                bannerItem.text = ProtoScalarDecoder.decodeString(reader);
            }
        }
    }

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 19808);
        return proxy.isSupported ? (BannerList.BannerItem) proxy.result : decodeBannerItem(reader);
    }
}
