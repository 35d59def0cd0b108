/*
 * Decodes a BannerMessage from a protobuf stream. If neither patch hook answers, a loop reads
 * field tags and fills the common header, the title and the visibility flag. It skips unknown
 * fields and stops when the reader reports the end.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BannerMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // If a patch installed through quickRedirect handles this instance call, its result
        // replaces the whole decode.
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 35052);
        if (result.isSupported) {
            return (BannerMessage) result.result;
        }
        patchRedirect = quickRedirect;
        // A second hook, checked with no target object and the static flag, can also supply the
        // result.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35053);
        if (staticResult.isSupported) {
            return (BannerMessage) staticResult.result;
        }
        BannerMessage instance = new BannerMessage();
        // The returned mark is handed back to resetPosition when the end tag arrives.
        long start = reader.markPosition();

        while(true) {
            int fieldNumber = reader.readTag();
            // -1 marks the end of the message
            if (fieldNumber == -1) {
                // Closes the message opened by the mark taken before the loop. This is the only
                // normal return once parsing starts.
                reader.resetPosition(start);
                return instance;
            }

            // A field sent more than once overwrites the earlier value, so only the last one is
            // kept.
            switch(fieldNumber) {
                case 1:
                    instance.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    instance.title = ProtoReaderUtils.readString(reader);
                    break;
                case 3:
                    instance.visible = ProtoReaderUtils.readBoolean(reader);
                    break;
                // Unknown tags are consumed so the loop stays aligned with the next field.
                default:
                    ProtoReaderUtils.skipField(reader);
            }
        }
    }
}
