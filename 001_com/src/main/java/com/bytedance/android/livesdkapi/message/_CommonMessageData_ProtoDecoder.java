/*
 * Decodes one CommonMessageData from a ProtoReader by walking its fields tag by tag and storing
 * each value into a fresh object. The static decodeStatic holds the logic. The instance decode,
 * which serves the ProtoAdapter interface, ends up there too. Each method first offers the call to
 * PatchProxy and returns the patched result when one is supported. Tag 8 is handed to
 * _Text_ProtoDecoder on the same reader, and the loop then goes on with the next tag.
 */
package com.bytedance.android.livesdkapi.message;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _CommonMessageData_ProtoDecoder implements ProtoAdapter<CommonMessageData> {
    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class; as a static field it is
     * shared by decodeStatic and decode.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CommonMessageData decodeStatic(ProtoReader reader) throws Exception {
        // The null receiver and true flag describe the static call; if a patch reports
        // isSupported, its result replaces the whole decode and the reader is left alone.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40730);
        if (result.isSupported) {
            return (CommonMessageData) result.result;
        }
        CommonMessageData commonMessageData = new CommonMessageData();
        // The value returned here is handed back to endMessage after the loop, so the two calls
        // pair around this message's fields.
        long beginMessage = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            // A tag of -1 ends the loop; fields whose tags never appear keep whatever the new
            // object starts with.
            if (nextTag == -1) {
                break;
            }
            // A tag seen twice overwrites the earlier value, so for two tag-2 fields of 5 and then
            // 7, roomId ends as 7. Tag 12 has no case and goes to skipField.
            switch (nextTag) {
                case 1:
                    commonMessageData.method = ProtoReaderUtils.readString(reader);
                    break;
                case 2:
                    commonMessageData.roomId = ProtoReaderUtils.readInt64(reader);
                    break;
                case 3:
                    commonMessageData.messageId = ProtoReaderUtils.readInt64(reader);
                    break;
                case 4:
                    commonMessageData.logId = ProtoReaderUtils.readInt64(reader);
                    break;
                case 5:
                    commonMessageData.priority = ProtoReaderUtils.readInt32(reader);
                    break;
                case 6:
                    commonMessageData.isBroadcast = ProtoReaderUtils.readBool(reader);
                    break;
                case 7:
                    commonMessageData.dataType = ProtoReaderUtils.readString(reader);
                    break;
                case 8:
                    commonMessageData.displayText = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 9:
                    commonMessageData.traceId = ProtoReaderUtils.readInt64(reader);
                    break;
                case 10:
                    commonMessageData.sender = ProtoReaderUtils.readInt64(reader);
                    break;
                case 11:
                    commonMessageData.receiver = ProtoReaderUtils.readInt64(reader);
                    break;
                case 13:
                    commonMessageData.status = ProtoReaderUtils.readString(reader);
                    break;
                case 14:
                    commonMessageData.code = ProtoReaderUtils.readString(reader);
                    break;
                default:
                    // Unrecognised tags are skipped so decoding carries on past fields with no
                    // case here.
                    ProtoReaderUtils.skipField(reader);
                    break;
            }
        }
        reader.endMessage(beginMessage);
        return commonMessageData;
    }

    @Override
    public final CommonMessageData decode(ProtoReader reader) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40731);
        if (result.isSupported) {
            return (CommonMessageData) result.result;
        }
        // Runs the same loop as decodeStatic, which nested decoders call directly, so a patch
        // aimed only at decode would not reach those nested reads.
        return decodeStatic(reader);
    }
}
