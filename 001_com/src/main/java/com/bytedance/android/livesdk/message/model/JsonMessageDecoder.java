/*
 * Decodes a JsonMessage: field 1 gives the common message data, field 2 a string that is parsed
 * into a JSON object, and field 3 an int32 type, with other fields skipped. Tags are tested with
 * == here rather than the != chains of the sibling decoders, but the mapping from tag to field
 * works the same way.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.core.JsonParserHolder;
import com.bytedance.android.tools.pbadapter.core.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.core.ProtoReader;
import com.bytedance.android.tools.pbadapter.core.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class JsonMessageDecoder implements ProtoAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object decode(ProtoReader reader) throws Exception {
        // Hands the call to an installed hot patch, if any
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect2, false, 35128);
        if (result.isSupported) {
            return (JsonMessage) result.result;
        }
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect3, true, 35129);
        if (staticResult.isSupported) {
            return (JsonMessage) staticResult.result;
        }
        JsonMessage object = new JsonMessage();
        long logPosition = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(logPosition);
                // Tag -1 closes the message and returns; fields never sent keep the values the new
                // object starts with.
                return object;
            } else if (tag == 1) {
                object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (tag != 2) {
                if (tag != 3) {
                    ProtoReaderUtils.skipUnknown(reader);
                } else {
                    // A later field 3 overwrites an earlier one, as with every single-valued field
                    // here.
                    object.type = ProtoReaderUtils.decodeInt32(reader);
                }
            } else {
                // The field holds the parsed object, not the raw string, using the shared parser
                // from JsonParserHolder; any exception from parsing leaves decode before
                // endMessage runs.
                object.json = JsonParserHolder.parser.parse(ProtoReaderUtils.decodeString(reader)).getAsJsonObject();
            }
        }
    }
}
