/*
 * Decodes a BannerList message. The scalar tags fill title, subtitle and count, tag 3 goes to
 * BannerItemDecoder.decodeBannerItem, and each tag 4 adds one element to items, decoded by
 * RoomRankListAdapter.decodeRoomRankList. Reading starts at the reader's current position and runs
 * until nextTag returns -1; endMessage then closes the message with the token from beginMessage.
 * There is no static entry point, so both patch checks sit in decode itself.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoScalarDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class BannerListDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Robust hot-patch hooks: a loaded patch may take over this method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 19807);
        if (proxy.isSupported) {
            return (BannerList) proxy.result;
        }
        // This second check is the static-form hook and passes null as the receiver. If either
        // check returns a supported result, nothing is read.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 19806);
        if (proxy2.isSupported) {
            return (BannerList) proxy2.result;
        }
        BannerList bannerList = new BannerList();
        // The list is created before reading, so items is empty rather than null when no tag 4
        // arrives.
        bannerList.items = new ArrayList();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return bannerList;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 4) {
                            if (tag != 5) {
                                ProtoScalarDecoder.skipUnknown(reader);
                                continue;
                            }
                            // The 64-bit value is narrowed to int and only its low 32 bits are
                            // kept: 4294967298 becomes 2.
                            bannerList.count = (int) ProtoScalarDecoder.decodeInt64(reader);
                        } else {
                            bannerList.items.add(RoomRankListAdapter.decodeRoomRankList(reader));
                        }
                    } else {
                        // A repeated tag 3 replaces the earlier banner instead of merging with it.
                        bannerList.banner = BannerItemDecoder.decodeBannerItem(reader);
                    }
                } else {
                    bannerList.subtitle = ProtoScalarDecoder.decodeString(reader);
                }
            } else {
                bannerList.title = ProtoScalarDecoder.decodeBool(reader);
            }
        }
    }
}
