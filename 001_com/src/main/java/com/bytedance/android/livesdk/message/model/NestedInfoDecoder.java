/*
 * Parses FanClubMessage.NestedInfo, the sub-message that InfoMessageDecoder reads for its tag 15.
 * decodeStatic holds the parser and is called directly by that decoder on the shared reader.
 * decode is the adapter entry: it checks an instance PatchProxy hook and then hands off. The icon,
 * background and cover fields reuse the same image decoder. The label uses the text decoder.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class NestedInfoDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns a hook result when the static hook supports the call; otherwise it reads tags into a
     * new NestedInfo until nextTag gives -1.
     */
    public static FanClubMessage.NestedInfo decodeStatic(ProtoReader protoReader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, patchRedirect, true, 35185);
        if (result.isSupported) {
            return (FanClubMessage.NestedInfo) result.result;
        }
        FanClubMessage.NestedInfo nestedInfo = new FanClubMessage.NestedInfo();
        // Pairs with endMessage after the loop; dropping either call would unbalance the reader's
        // nesting for the enclosing FanClubMessage.
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // Type and count in tag 3 are read as 64-bit values and cast to int, keeping
                    // only the low 32 bits.
                    nestedInfo.type = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 2:
                    // Tags 2, 5 and 8 are all images decoded by the same static decoder, each on
                    // the shared reader.
                    nestedInfo.icon = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 3:
                    nestedInfo.count = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 4:
                    nestedInfo.label = _Text_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 5:
                    nestedInfo.background = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 6:
                    // visible is read with decodeInt32 and stored as a number, not a boolean.
                    nestedInfo.visible = ProtoReaderUtils.decodeInt32(protoReader);
                    break;
                case 7:
                    // time stays a full long.
                    nestedInfo.time = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 8:
                    nestedInfo.cover = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                default:
                    // Unlisted tags are skipped, so the loop continues past them.
                    ProtoReaderUtils.skipUnknown(protoReader);
                    break;
            }
        }
        protoReader.endMessage(token);
        return nestedInfo;
    }

    @Override
    public final Object decode(ProtoReader protoReader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, patchRedirect, false, 35184);
        if (result.isSupported) {
            return (FanClubMessage.NestedInfo) result.result;
        }
        // The static decoder behind this call runs its own hook check, so two hooks can be
        // consulted for one decode.
        return decodeStatic(protoReader);
    }
}
