/*
 * Decodes a SeatMessage from protobuf tags 1 to 7: a common header, a user, title and subtitle
 * strings, an icon image, a long seat id and a status string. After the patch hooks, one loop
 * sends each tag to the matching reader and stops at the end marker -1.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SeatMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        // When a patch supports this call, its object is returned without reading from the stream.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 35044);
        if (result.isSupported) {
            return (SeatMessage) result.result;
        }
        patchRedirect = quickRedirect;
        // The static variant is tried only if the instance hook declined.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35045);
        if (staticResult.isSupported) {
            return (SeatMessage) staticResult.result;
        }
        SeatMessage instance = new SeatMessage();
        // Handed back to resetPosition once the end tag is reached.
        long start = reader.markPosition();

        while(true) {
            int fieldNumber = reader.readTag();
            // -1 marks the end of the message
            if (fieldNumber == -1) {
                reader.resetPosition(start);
                return instance;
            }

            switch(fieldNumber) {
                case 1:
                    instance.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // The user is decoded by its own static decoder from the same reader.
                    instance.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 3:
                    instance.title = ProtoReaderUtils.readString(reader);
                    break;
                case 4:
                    instance.subtitle = ProtoReaderUtils.readString(reader);
                    break;
                case 5:
                    instance.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 6:
                    // Read as a full long with no narrowing, unlike the int fields in some other
                    // decoders.
                    instance.seatId = ProtoReaderUtils.readLong(reader);
                    break;
                case 7:
                    // Status stays a raw string, and nothing here checks its value.
                    instance.status = ProtoReaderUtils.readString(reader);
                    break;
                // Unknown tags, including any above 7, are skipped.
                default:
                    ProtoReaderUtils.skipField(reader);
            }
        }
    }
}
