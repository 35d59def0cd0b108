/*
 * Builds a Reservation from one message on a ProtoReader. Tags 1–5 are int64 ids, tag 6 is a
 * repeated int64 collected into sponsors, tag 7 is a string and tag 8 a boolean; anything else is
 * skipped. decode gives PatchProxy the first chance to answer and otherwise calls decodeStatic,
 * which does the read between beginMessage and endMessage.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class _Reservation_ProtoDecoder implements ProtoDecoder<Reservation> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Reservation decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = _Reservation_ProtoDecoder.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 40597);
        if (result.isSupported) {
            return (Reservation) result.result;
        }
        return decodeStatic(protoReader);
    }

    public static Reservation decodeStatic(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = _Reservation_ProtoDecoder.changeQuickRedirect;
        // The static variant passes a null receiver and true to the proxy, where decode passes
        // this and false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 40598);
        if (result.isSupported) {
            return (Reservation) result.result;
        }
        Reservation reservation = new Reservation();
        // sponsors starts empty, so a message with no tag 6 yields an empty list rather than null.
        reservation.sponsors = new ArrayList();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            // -1 from nextTag marks the end of the message and is the only way out of the loop.
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // Scalar tags overwrite on repeat: two tag 1 entries carrying 5 then 9 leave
                    // reservationId at 9.
                    reservation.reservationId = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 2:
                    reservation.achievementId = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 3:
                    reservation.appointmentId = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 4:
                    reservation.campaignId = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 5:
                    reservation.roomId = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 6:
                    // Each tag 6 occurrence appends one boxed Long, so three entries give a
                    // three-element list in wire order.
                    reservation.sponsors.add(Long.valueOf(ProtoReaderUtils.decodeInt64(protoReader)));
                    break;
                case 7:
                    reservation.name = ProtoReaderUtils.decodeString(protoReader);
                    break;
                case 8:
                    reservation.desc = ProtoReaderUtils.decodeBool(protoReader);
                    break;
                default:
                    // Skipping keeps the reader aligned when the message carries a tag this switch
                    // does not list.
                    ProtoReaderUtils.skipUnknown(protoReader);
                    break;
            }
        }
        // Closes the bounds opened by beginMessage; the token must be the one returned above.
        protoReader.endMessage(token);
        return reservation;
    }
}
