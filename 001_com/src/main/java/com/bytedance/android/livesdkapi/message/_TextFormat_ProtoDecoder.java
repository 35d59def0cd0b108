/*
 * Turns one TextFormat message into a new object by switching on each tag, with a bool, int32 or
 * string reader chosen per field. decodeStatic carries the loop, and decode reaches it after its
 * own PatchProxy check. Fields whose tags are absent keep the object's initial values, and a
 * repeated tag keeps its last value.
 */
package com.bytedance.android.livesdkapi.message;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Decodes a TextFormat from tags 1, 3, 4, 6, 7 and 8. Tags 2 and 5, and any others, are skipped.
 */
public final class _TextFormat_ProtoDecoder implements ProtoAdapter<TextFormat> {
    /**
     * Static redirect handle passed to both PatchProxy.proxy calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TextFormat decodeStatic(ProtoReader reader) throws Exception {
        // A supported patch result is returned as it is, and this method then reads nothing from
        // the reader.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40741);
        if (result.isSupported) {
            return (TextFormat) result.result;
        }
        TextFormat burstInfo = new TextFormat();
        // Its value is passed back to endMessage once nextTag reports -1.
        long beginMessage = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                break;
            }
            switch (nextTag) {
                case 1:
                    burstInfo.text = ProtoReaderUtils.readString(reader);
                    break;
                case 3:
                    // color is read as a bool and bold below as an int32; the reader call, not the
                    // field name, decides how each value is parsed.
                    burstInfo.color = ProtoReaderUtils.readBool(reader);
                    break;
                case 4:
                    burstInfo.size = ProtoReaderUtils.readInt32(reader);
                    break;
                case 6:
                    burstInfo.bold = ProtoReaderUtils.readInt32(reader);
                    break;
                case 7:
                    burstInfo.italic = ProtoReaderUtils.readBool(reader);
                    break;
                case 8:
                    burstInfo.underline = ProtoReaderUtils.readBool(reader);
                    break;
                default:
                    // skipField lets the loop go on to the next tag when a field has no case.
                    ProtoReaderUtils.skipField(reader);
                    break;
            }
        }
        reader.endMessage(beginMessage);
        return burstInfo;
    }

    @Override
    public final TextFormat decode(ProtoReader reader) throws Exception {
        // ProtoAdapter entry point; it defers to decodeStatic unless a patch handles the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40740);
        if (result.isSupported) {
            return (TextFormat) result.result;
        }
        return decodeStatic(reader);
    }
}
