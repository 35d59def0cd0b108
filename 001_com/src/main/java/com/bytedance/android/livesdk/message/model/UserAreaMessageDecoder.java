/*
 * Decodes a BarrageMessage from protobuf: a common header, a user, a content string, a visibility
 * flag, a color string, an avatar image and a public-area block. Tags 5 and 8 have no case and are
 * skipped like any unknown tag. Patch hooks run first, and the loop ends when readTag returns -1.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._PublicAreaCommon_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserAreaMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, patchRedirect, false, 35041);
        if (result.isSupported) {
            // A supported instance patch returns its object, and no parsing happens.
            return (BarrageMessage) result.result;
        }
        patchRedirect = quickRedirect;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, patchRedirect, true, 35040);
        if (staticResult.isSupported) {
            // The same holds for the static hook, which is tried second.
            return (BarrageMessage) staticResult.result;
        }
        BarrageMessage instance = new BarrageMessage();
        // The mark is passed to resetPosition when parsing finishes.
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
                    // The nested user is decoded by its static decoder on the same reader.
                    instance.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 3:
                    instance.content = ProtoReaderUtils.readString(reader);
                    break;
                case 4:
                    // If this tag is absent from the stream, visible stays false.
                    instance.visible = ProtoReaderUtils.readBoolean(reader);
                    break;
                case 6:
                    instance.color = ProtoReaderUtils.readString(reader);
                    break;
                case 7:
                    instance.avatar = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 9:
                    // Read with the shared public-area decoder; a repeat of tag 9 overwrites it.
                    instance.publicArea = _PublicAreaCommon_ProtoDecoder.decodeStatic(reader);
                    break;
                // Tag numbers 5, 8 and anything above 9 end up here and are skipped.
                default:
                    ProtoReaderUtils.skipField(reader);
            }
        }
    }
}
